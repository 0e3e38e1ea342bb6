/*
 * Shows a text in a centered, fixed-size dialog with a close button. showIntroduce is the entry
 * point: it keeps one instance under TAG and writes the text into its arguments. It then either
 * shows the dialog for the first time or, if it is already added, updates the text in place and
 * shows it again. onViewCreated reads the same argument, so a newly built view and an updated one
 * show the same text.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanvelor.appbiz.ui.widget.BaseDialogFragment;
import com.lanvelor.hahalive.R;
import com.lanvelor.ioc.ui.widget.ViewHolder;

import tutu.FieldPriority;
import tutu.PriorityField;

@PriorityField(priority = R.layout.fragment_game_introduce)
public class GameIntroduceFragment extends BaseDialogFragment {
    private static final String TAG = "GameIntroduceFragment";
    private static final String ARG_TEXT = "text";

    @FieldPriority(priority = R.id.game_introduce_txt)
    private ViewHolder<TextView> introText;
    @FieldPriority(priority = R.id.game_introduce_close)
    private ViewHolder<TextView> closeButton;

    public GameIntroduceFragment() {
        // Required empty public constructor
    }

    /**
     * Does nothing if the tagged dialog is visible. An existing bundle is edited in place, and
     * only a fragment that has no arguments gets a new one through setArguments.
     */
    public static void showIntroduce(FragmentManager fm, String text) {
        GameIntroduceFragment fragment = (GameIntroduceFragment) fm.findFragmentByTag(GameIntroduceFragment.TAG);
        if (fragment == null || !fragment.isVisible()) {
            if (fragment == null) {
                fragment = new GameIntroduceFragment();
            }

            Bundle args = fragment.getArguments() != null ? fragment.getArguments() : new Bundle();
            args.putString(ARG_TEXT, text);
            if (fragment.getArguments() == null) {
                fragment.setArguments(args);
            }
            if (!fragment.isAdded()) {
                fragment.show(fm, TAG);
            } else {
                // An added fragment does not run onViewCreated again, so the text is written
                // straight to the view; if there is no view yet, onViewCreated picks the text up
                // from the arguments.
                if (fragment.getView() != null) {
                    fragment.introText.getView().setText(text);
                }
                fm.beginTransaction().show(fragment).commit();
            }
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dg = new Dialog(getActivity(), R.style.bottom_popup_dialog);
        dg.setCanceledOnTouchOutside(true);
        dg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dg.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();

        wl.gravity = Gravity.CENTER;
        //set dialog width and height here
        wl.width = 530;
        // Both sizes are raw pixels, so the dialog's physical size changes with screen density.
        wl.height = 600;
        window.setAttributes(wl);
        return dg;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        closeButton.setOnClickListener2(new GameIntroduceDismissListener(this));

        // Assumes getArguments() is non-null; showIntroduce sets a bundle before it shows the
        // dialog.
        String introStr = getArguments().getString(ARG_TEXT);

        introText.getView().setText(introStr);
    }
}
