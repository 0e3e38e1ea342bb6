/*
 * Single-method callback that hands an AnimatorHandle to the implementer.
 */
package tutu;

public interface ResponseConsumer {
   void accept(AnimatorHandle model);
}
