/*
 * Host activity that shows one BaseFragment at a time in the fragment_container view and acts as
 * the FragmentController the fragments use to move on or exit. In onCreate, subclasses build the
 * view and then turn a schema into the first fragment. The schema comes from the intent, or is
 * type 4 when NetworkUtils reports no connection. openFragment replaces the shown fragment, links
 * it to the visible one as its parent, and decodes bit flags for the back stack and animation.
 * onBackPressed hands the back key to the visible fragment before popping the back stack or
 * finishing.
 */
package cn.m4399.operate.controller;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import cn.m4399.common.controller.FragmentController;
import cn.m4399.common.controller.Schema;
import cn.m4399.common.controller.fragment.BaseFragment;

import java.util.List;

import com.lanvelor.platform.hgtv.utils.NetworkUtils;
import tutu.ResourceFinder;
import tutu.SdkManager;

public abstract class BaseActivity extends FragmentActivity implements FragmentController {
    /**
     * Static, so it is shared across instances; it is set in onCreate before the first
     * openFragment uses it.
     */
    private static int fragmentContainerId;
    private boolean stateSaved;
    private int pendingFlags;
    private BaseFragment pendingFragment;
    /**
     * The last fragment passed to openFragment, or the one found visible after a back pop;
     * onBackPressed asks it whether back is allowed.
     */
    private BaseFragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs first so the layout holding the container view is set before the first fragment is
        // committed into it.
        initView();

        setRequestedOrientation(SdkManager.getInstance().getAppConfig().getOrientation());

        fragmentContainerId = ResourceFinder.id("fragment_container");
        Schema schema;
        // With no connection the intent's schema is ignored and a type 4 schema is used, which
        // FragmentFactory maps to the network error page.
        if (!NetworkUtils.isConnected()) {
            schema = new OpeSchema(4);
        } else {
            schema = getSchema();
        }
        BaseFragment fragment = createFragment(schema);
        // The intent extras, including the schema extra, become the fragment's arguments, so the
        // fragment can read the intent's schema even when type 4 was chosen here.
        fragment.setArguments(getIntent().getExtras());
        // Flags 0 means no clearing, no back stack entry and no animation.
        openFragment(fragment, 0);
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
    }

    /**
     * To initialize views. Implement at subclasses.
     */
    protected abstract void initView();

    /**
     * Get the schema from the intent. It describes the fragment to create.
     */
    private Schema getSchema() {
        return (Schema) getIntent().getSerializableExtra("schema");
    }

    /**
     * Create a fragment by schema. Implemented by subclasses.
     *
     * @param schema The schema.
     * @return The fragment instance corresponding to the schema.
     */
    protected abstract BaseFragment createFragment(Schema schema);

    /**
     * Open a fragment corresponding to the schema.
     *
     * @param fragment The fragment corresponding to the page.
     * @param flags    1 clears the back stack, 2 adds the transaction to the back stack,
     *                 4 animates the transition; they may be combined.
     */
    @Override
    public void openFragment(BaseFragment fragment, int flags) {
        // currentFragment is updated even when the commit is deferred below.
        currentFragment = fragment;
        // For a null fragment or while stateSaved is set, the fragment and flags are only stored
        // and nothing is committed.
        if (fragment == null || stateSaved) {
            this.pendingFragment = fragment;
            this.pendingFlags = flags;
            return;
        }
        FragmentManager manager = getSupportFragmentManager();

        // Set the parent fragment
        BaseFragment parent = (BaseFragment) findVisibleFragment();
        if (parent != null) {
            fragment.setParentFragment(parent);
        }

        // Each loop pass requests one pop. popBackStack is asynchronous, so the count does not
        // drop during the loop and every entry gets a pop request.
        if (shouldClearBackStack(flags)) {
            for (int i = 0; i < manager.getBackStackEntryCount(); i += 1) {
                manager.popBackStack();
            }
        }

        FragmentTransaction transaction = manager.beginTransaction();
        // Example: flags 6 (2|4) adds a back stack entry and uses the open transition, while flags
        // 1 clears the stack with no animation.
        transaction.setTransition(shouldAnimate(flags) ? FragmentTransaction.TRANSIT_FRAGMENT_OPEN : FragmentTransaction.TRANSIT_NONE);
        fragment.setController(this);
        transaction.replace(fragmentContainerId, fragment);

        if (shouldAddToBackStack(flags)) {
            transaction.addToBackStack(String.valueOf(System.currentTimeMillis()));
        }

        try {
            // commitAllowingStateLoss avoids the exception a plain commit throws after state is
            // saved; any other failure finishes the activity.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    public void onExit() {
        finish();
        // Clears the fragment references after finish so the activity stops holding them.
        pendingFragment = null;
        currentFragment = null;
    }

    @Override
    public void onBackPressed() {
        // If the current fragment is not cancelable, the back key is ignored entirely.
        if (currentFragment.isCancelable()) {
            BaseFragment fragment = (BaseFragment) findVisibleFragment();
            if (fragment != null) {
                // The visible fragment gets its onBack hook before the stack pops, even when the
                // activity then finishes.
                fragment.onBack();
            }
            FragmentManager fm = getSupportFragmentManager();
            if (fm.getBackStackEntryCount() > 0) {
                // The immediate pop makes the restored fragment visible before the lookup below,
                // so that fragment becomes current.
                fm.popBackStackImmediate();
                BaseFragment restored = (BaseFragment) findVisibleFragment();
                if (restored != null) {
                    currentFragment = restored;
                }
            } else {
                // With an empty back stack, such as after a chain of flag 0 opens, back closes the
                // activity.
                finish();
            }
        }
    }

    /**
     * Returns the first non-null visible fragment in the manager's list, or null when the list is
     * null or no fragment is visible.
     */
    private Fragment findVisibleFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null && fragment.isVisible()) {
                    return fragment;
                }
            }
        }
        return null;
    }

    private boolean shouldClearBackStack(int flags) {
        // Each flag check tests one bit; for example, flags 3 clears the stack and adds the new
        // entry to it, but does not animate.
        return (flags & 1) > 0;
    }

    private boolean shouldAddToBackStack(int flags) {
        return (flags & 2) > 0;
    }

    private boolean shouldAnimate(int flags) {
        return (flags & 4) > 0;
    }
}
