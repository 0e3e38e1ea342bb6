package tutu;

public interface ResponseConsumer {
   void accept(ItemModel model);
}
