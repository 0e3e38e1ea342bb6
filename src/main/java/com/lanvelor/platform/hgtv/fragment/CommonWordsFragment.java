/*
 * Shows a list of strings in a dialog at the bottom-left with no dimming, lifted from the bottom
 * by a height the caller gives. The static show and dismiss helpers find the single instance by
 * TAG, and onCreateDialog reads the height and the list from the arguments that show stored.
 * setupList then puts the list into a vertical RecyclerView with HotWordAdapter. Each time the
 * dialog stops, it posts a MarkerMsgBb on the default EventBus.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lanvelor.appbiz.ui.widget.BaseDialogFragment;
import com.lanvelor.hahalive.R;
import com.lanvelor.ioc.ui.widget.ViewHolder;
import com.lanvelor.platform.hgtv.message.MarkerMsgBb;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import tutu.FieldPriority;
import tutu.HotWordAdapter;
import tutu.PriorityField;

@PriorityField(priority = R.layout.dialog_common_words)
public class CommonWordsFragment extends BaseDialogFragment {
    public static final String TAG = "CommonWordsFragment";
    private static final String ARG_LIST = "list";
    private static final String ARG_HEIGHT = "height";

    /**
     * Pixel offset from the bottom of the window, read from ARG_HEIGHT; it stays 0 when there are
     * no arguments.
     */
    private int dialogHeight;

    private List<String> commonWords;

    private HotWordAdapter adapter;
    @FieldPriority(priority = R.id.dialog_common_words_list)
    private ViewHolder<RecyclerView> wordsList;
    private LinearLayoutManager layoutManager;

    public CommonWordsFragment() {
        // Required empty public constructor
    }

    /**
     * Does nothing if the tagged dialog is already visible. Otherwise it reuses or creates the
     * instance, replaces its arguments with a new bundle holding the height and the list, and
     * shows it under TAG.
     */
    public static void show(FragmentManager fm, int height,
                                     ArrayList<String> problemList) {
        CommonWordsFragment fragment = (CommonWordsFragment) fm.findFragmentByTag(CommonWordsFragment.TAG);

        if (fragment == null || !fragment.isVisible()) {
            if (fragment == null) {
                fragment = new CommonWordsFragment();
            }

            Bundle args = new Bundle();
            args.putInt(ARG_HEIGHT, height);
            args.putStringArrayList(ARG_LIST, problemList);
            fragment.setArguments(args);
            fragment.show(fm, TAG);
        }
    }

    public static void dismiss(FragmentManager fm) {
        CommonWordsFragment fragment = (CommonWordsFragment) fm.findFragmentByTag(CommonWordsFragment.TAG);

        // Only a visible instance is dismissed; a missing or hidden one is left as it is.
        if (fragment != null && fragment.isVisible()) {
            fragment.dismiss();
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Arguments are read here because the window needs dialogHeight for its y offset below.
        if (getArguments() != null) {
            this.dialogHeight = getArguments().getInt(ARG_HEIGHT);
            this.commonWords = getArguments().getStringArrayList(ARG_LIST);
        }

        Dialog dg = new Dialog(getActivity(), R.style.bottom_popup_dialog);
        dg.setCanceledOnTouchOutside(true);
        dg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dg.getWindow();
        // A dim amount of 0 leaves whatever is behind the dialog undimmed.
        window.setDimAmount(0);
        WindowManager.LayoutParams wl = window.getAttributes();

        // With BOTTOM gravity, y counts up from the bottom edge, so the dialog sits dialogHeight
        // pixels above it and flush left.
        wl.gravity = Gravity.BOTTOM | Gravity.LEFT;
        wl.x = 0;
        wl.y = dialogHeight;
        window.setAttributes(wl);
        return dg;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupList();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Posted on every stop, whether the dialog was dismissed, cancelled by an outside touch,
        // or stopped along with its host.
        EventBus.getDefault().post(new MarkerMsgBb());
    }

    /**
     * Needs commonWords, which onCreateDialog has already read, since the dialog is created before
     * the view.
     */
    private void setupList() {
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        wordsList.getView().setLayoutManager(layoutManager);
        adapter = new HotWordAdapter(commonWords, getContext(), false);
        wordsList.getView().setAdapter(adapter);
    }
}
