/*
 * Runs the chat panel of a live room. It lists chat, notice and gift messages, sends the viewer's
 * own chat, and opens moderation, login and gift dialogs. Callers push messages through the add
 * and on methods. Each of those appends to the ChatAdapter and then calls updateUnreadIndicator,
 * which either scrolls to the newest item or counts it as unread and shows the jump-to-bottom
 * button. State is shared through the LiveRoomState singleton: showForbiddenHint and enableInput
 * flip its mic flag, which the send path checks, and its level and rank values drive the get-bean
 * button. onCreate must run before onViewCreated because it sets the arguments and the muted-id
 * list, and the global layout listener that onViewCreated registers is removed again in onDestroy.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvelor.appbiz.ui.widget.BaseActivity;
import com.lanvelor.appbiz.ui.widget.BaseFragment;
import com.lanvelor.hahalive.R;
import com.lanvelor.platform.hgtv.activity.HGApplicaiton;
import com.lanvelor.platform.hgtv.activity.LoginControllerActivity;
import com.lanvelor.platform.hgtv.present.ChatView;
import com.lanvelor.platform.hgtv.present.GiftLayout;
import com.lanvelor.platform.hgtv.present.PresentBlock;
import com.lanvelor.platform.hgtv.utils.NetworkUtils;
import com.lanvelor.platform.hgtv.utils.TimeUtils;
import com.lanvelor.platform.hgtv.utils.ToastUtils;
import com.lanvelor.platform.hgtv.widget.CommonDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import tutu.ChatAdapter;
import tutu.CommonAction;
import tutu.HttpApi;
import tutu.HttpApiFactory;
import tutu.LiveRoomState;
import tutu.Logger;
import tutu.PriorityField;

@PriorityField(priority = R.layout.fragment_player_cmt)
public class PlayerChatFragment extends BaseFragment implements View.OnClickListener{
    private RelativeLayout bottomBar;
    private FrameLayout chatBar;
    private ChatView chatList;
    private LinearLayoutManager chatLayoutManager;
    ChatAdapter chatAdapter;
    String roomId;
    private TextView commonWordsButton;
    private ImageView presentDialogButton;
    private GiftLayout giftLayout;
    private EditText inputChat;
    TextView sendChatButton;
    /**
     * Counts messages added while the list was not following the newest item; only the
     * bottom-message button resets it to 0.
     */
    int unreadCount = 0;
    ImageView getBeanButton;
    TextView bottomMsgButton;
    /**
     * When true, updateUnreadIndicator stops jumping to the newest message while the list is at
     * rest and counts it as unread instead; this class only ever writes false to it, and being
     * package-private it can be set by other classes in the package.
     */
    boolean autoScroll = false;

    /**
     * Holds the last visible item position, recorded by updateUnreadIndicator while the list is
     * scrolling.
     */
    private int firstVisiblePosition = 0;
    /**
     * Tracks whether the common-words panel is open; onClick toggles on it, and hideCommonWords
     * and resetCommonWordsState clear it.
     */
    private boolean commonWordsShown = false;
    View rootView;
    int pendingInputHeight = Integer.MIN_VALUE;
    /**
     * Natural height of the bottom bar, measured once after the views are bound.
     */
    private int bottomBarHeight = 0;


    private String extraParam2;

    private static final String PARAM1_KEY = "param1";
    private static final String PARAM2_KEY = "param2";
    private static final String TAG = "PlayerChatFragment";

    private PresentBlock presentBlock;
    /**
     * The six forbid views are filled by showForbidDurationDialog from its latest dialog and
     * cleared as a group by clearForbidSelections, so they stay null until that dialog has been
     * shown once.
     */
    private TextView forbidItem1View;
    private TextView forbidItem2View;
    private TextView forbidItem3View;
    private TextView forbidItem4View;
    private TextView forbidItem5View;
    private TextView forbidItem6View;

    /**
     * Phrase list handed to CommonWordsFragment when the panel opens.
     */
    ArrayList<String> commonWords;
    /**
     * Ids of users whose chat addUserMessage drops; it may hold duplicates, which isMutedUser and
     * removeId both handle.
     */
    ArrayList<Integer> mutedUserIds;
    private HttpApi dataManager;

    /**
     * These three are built by the field initializers, so each holds this fragment from
     * construction; layoutListener must be the very instance that onDestroy removes, which is why
     * it is kept in a field.
     */
    ViewTreeObserver.OnGlobalLayoutListener layoutListener = new KeyboardLayoutListener(this);
    Handler handler = new ConnectingHandler(this);
    TextWatcher inputWatcher = new ChatInputWatcher(this);

    /**
     * Stores str under param1, read back as roomId, and str2 under param2, so the values survive
     * fragment re-creation through the arguments Bundle.
     */
    public static PlayerChatFragment newInstance(String str, String str2){
        PlayerChatFragment fragment = new PlayerChatFragment();
        Bundle bundle = new Bundle();
        bundle.putString("param1", str);
        bundle.putString("param2", str2);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Uses getContext, so the fragment must already be attached; roomId must hold a decimal
     * integer string for the get-bean click, which parses it with Integer.valueOf.
     */
    public void onCreate(Bundle bundle){
        super.onCreate(bundle);
        this.mutedUserIds = new ArrayList();
        this.dataManager = HttpApiFactory.create(getContext().getApplicationContext());
        if(getArguments() != null){
            this.roomId = getArguments().getString("param1");
            this.extraParam2 = getArguments().getString("param2");
        }
    }


    /**
     * Binds every view before the init helpers run, because those helpers read chatList,
     * commonWordsButton, giftLayout, getBeanButton and rootView.
     */
    public void onViewCreated(View view, Bundle bundle){
        super.onViewCreated(view, bundle);
        this.chatBar = (FrameLayout) view.findViewById(R.id.chat_bar);
        this.chatList = (ChatView) view.findViewById(R.id.chat_list);
        this.sendChatButton = (TextView) view.findViewById(R.id.send_chat_content);
        this.inputChat = (EditText) view.findViewById(R.id.input_chat);
        this.commonWordsButton = (TextView) view.findViewById(R.id.common_words_text);
        this.presentDialogButton = (ImageView) view.findViewById(R.id.show_present_dialog_btn);
        this.bottomBar = (RelativeLayout) view.findViewById(R.id.bottom_bar);
        this.getBeanButton = (ImageView) view.findViewById(R.id.get_bean);
        this.giftLayout = (GiftLayout) view.findViewById(R.id.gift_con);
        this.inputChat.addTextChangedListener(this.inputWatcher);
        this.presentBlock = (PresentBlock) view.findViewById(R.id.present_block);
        this.bottomMsgButton = (TextView) view.findViewById(R.id.btn_bottom_msg);
        this.rootView = view;

        this.initChatList();
        this.loadCommonWords();
        this.hideGetBeanIfGuest();
        this.giftLayout.startAnimation();
        this.setGetBeanIdle();
        this.setupScrollListener();
        // Needs rootView assigned above; the same listener instance is removed in onDestroy.
        this.registerLayoutListener();

        // Measured without parent limits, so the value is the bar's own height even before the
        // first layout pass.
        this.bottomBarHeight = this.measureBottomBarHeight();
        
        this.sendChatButton.setOnClickListener(this);
        this.commonWordsButton.setOnClickListener(this);
        this.chatList.setOnClickListener(this);
        this.chatBar.setOnClickListener(this);
        this.presentDialogButton.setOnClickListener(this);
        this.getBeanButton.setOnClickListener(this);
        this.bottomMsgButton.setOnClickListener(this);
        this.inputChat.setOnFocusChangeListener(new ChatInputFocusListener(this));
    }

    /**
     * Appends without checking, so the same id can appear more than once.
     */
    void addMutedUserId(int userId) {
        this.mutedUserIds.add(Integer.valueOf(userId));
    }

    private void setupScrollListener() {
        this.chatList.addOnScrollListener(new ChatScrollListener(this));
    }

    private void registerLayoutListener() {
        this.rootView.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
    }

    /**
     * Removes every occurrence of i, not just the first, and goes through the iterator so the list
     * can change while it is walked; for [4, 7, 4] and i = 4 the list becomes [7].
     */
    void removeId(ArrayList<Integer> list, int i) {
        Iterator it = list.iterator();
        while (it.hasNext()) {
            if (((Integer) it.next()).intValue() == i) {
                it.remove();
            }
        }
    }

    /**
     * Selects the get-bean button when the user level is below the rank value, e.g. level 3 with
     * rank 5; at level 60 the disabled image is set and the selection cleared, so level 60 ends
     * deselected even if the first test selected it.
     */
    public void refreshPlayState() {
        int state = LiveRoomState.getInstance().getUserLevel();
        int type = LiveRoomState.getInstance().getRank();
        Logger.log("PlayerChatFragment", "STATE:" + state + "TYPE:" + type);
        if (state < type) {
            setGetBeanSelected();
        }
        if (LiveRoomState.getInstance().getUserLevel() == 60) {
            setGetBeanDisabled();
        }
    }

    private void initChatList() {
        this.chatLayoutManager = new LinearLayoutManager(getContext());
        // Orientation 1 is LinearLayoutManager.VERTICAL.
        this.chatLayoutManager.setOrientation(1);
        this.chatList.setLayoutManager(this.chatLayoutManager);
        this.chatAdapter = new ChatAdapter(getContext());
        this.chatList.setAdapter(this.chatAdapter);
        this.chatAdapter.setItemListener(new ChatItemClickListener(this));
    }

    /**
     * Opens the phrase panel only when getContext is non-null and the network is available;
     * onClick has already set commonWordsShown before calling this.
     */
    private void showCommonWords(int i, ArrayList<String> arrayList) {
        BaseActivity baseActivity = (BaseActivity) getContext();
        if (baseActivity != null && NetworkUtils.isNetworkAvailable(getContext())) {
            CommonWordsFragment.show(baseActivity.getSupportFragmentManager(), i, arrayList);
        }
    }

    public void refreshGifts() {
        this.giftLayout.startAnimation();
    }

    /**
     * Clears the flag and button state and also dismisses the panel, whereas resetCommonWordsState
     * only resets the flag and button.
     */
    public void hideCommonWords() {
        this.commonWordsShown = false;
        this.commonWordsButton.setSelected(false);
        BaseActivity baseActivity = (BaseActivity) getContext();
        if (baseActivity != null) {
            CommonWordsFragment.dismiss(baseActivity.getSupportFragmentManager());
        }
    }

    public void onPause() {
        super.onPause();
    }

    /**
     * Removes the listener added in registerLayoutListener; before API 16 the method is named
     * removeGlobalOnLayoutListener, and removeOnGlobalLayoutListener exists from API 16.
     */
    public void onDestroy() {
        super.onDestroy();
        if (Build.VERSION.SDK_INT < 16) {
            this.rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this.layoutListener);
        } else {
            this.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this.layoutListener);
        }
    }

    public void onAttach(Context context) {
        super.onAttach(context);
    }

    public void onDetach() {
        super.onDetach();
    }

    /**
     * i is multiplied by 60 before formatting; if i2 is the logged-in uid, showForbiddenHint locks
     * the input box and shows the end time, and in every case a system line naming str is added to
     * the chat.
     */
    public void showForbiddenNotice(String str, int i, int i2) {
        String b = TimeUtils.formatDuration(i * 60);
        if (HGApplicaiton.getLoginTcpResult().uid == i2) {
            showForbiddenHint("你已被禁言至：" + b);
        }
        this.chatAdapter.addMessage(1, 3, null, null, "用户" + str + "已被系统禁言", null, 0);
        updateUnreadIndicator();
    }

    public void onUserMadeAdmin(String str) {
        this.chatAdapter.addMessage(1, 3, null, null, "用户" + str + "已被任命为房管", null, 0);
        updateUnreadIndicator();
    }

    public void onAdminRemoved(String str) {
        this.chatAdapter.addMessage(1, 3, null, null, "用户" + str + "被取消了房管", null, 0);
        updateUnreadIndicator();
    }

    /**
     * Adds the welcome line only for a logged-in user (uid not 0) with a non-empty name, then
     * starts ConnectingRunnable on a new thread whether or not the line was added.
     */
    public void sendWelcomeMessage() {
        String userName = LiveRoomState.getInstance().getUserName();
        if (!(HGApplicaiton.getLoginTcpResult().uid == 0 || "".equals(userName))) {
            this.chatAdapter.addMessage(1, 3, null, null, "欢迎尊贵的" + userName + "来到直播间~", null, 0);
        }
        new Thread(new ConnectingRunnable(this)).start();
    }

    public void onConnectSuccess() {
        this.chatAdapter.addMessage(1, 3, null, null, getContext().getResources().getString(R.string.connect_success), null, 0);
        // Scrolls to count minus 2, the item just before the line added above; with 10 items this
        // is position 8.
        this.chatLayoutManager.scrollToPosition(this.chatList.getAdapter().getItemCount() - 2);
        refreshPlayState();
    }

    public void onConnectFail() {
        this.chatAdapter.addMessage(1, 3, null, null, getContext().getResources().getString(R.string.connect_fail), null, 0);
        this.chatLayoutManager.scrollToPosition(this.chatList.getAdapter().getItemCount() - 2);
    }

    /**
     * An empty sender name is replaced by a label built from the logged-in user's uid; a message
     * whose i2 is in mutedUserIds is dropped and leaves the unread count unchanged.
     */
    public void addUserMessage(String str, String str2, int i, int i2) {
        if (str.isEmpty()) {
            str = "用户" + HGApplicaiton.getLoginTcpResult().uid;
        }
        if (!isMutedUser(i2)) {
            this.chatAdapter.addMessage(2, i, str, str2, null, null, i2);
            updateUnreadIndicator();
        }
    }

    /**
     * Scans the whole list even after a match, so the cost is linear in its size.
     */
    boolean isMutedUser(int i) {
        boolean z = false;
        Iterator it = this.mutedUserIds.iterator();
        while (it.hasNext()) {
            if (((Integer) it.next()).intValue() == i) {
                z = true;
            }
        }
        return z;
    }

    /**
     * Uses the same empty-name fallback as addUserMessage, but notices are never filtered by
     * mutedUserIds.
     */
    public void addNoticeMessage(String str, String str2, int i) {
        if (str.isEmpty()) {
            str = "用户" + HGApplicaiton.getLoginTcpResult().uid;
        }
        this.chatAdapter.addMessage(4, i, str, str2, null, null, 0);
        updateUnreadIndicator();
    }

    /**
     * Runs after each added message. If the list reports scroll state 0 and autoScroll is false,
     * it jumps to the last item; if autoScroll is true, it counts the message as unread instead.
     * While the list is scrolling, it counts the message only when the last visible position is
     * before the final item, e.g. last visible 17 with 20 items.
     */
    private void updateUnreadIndicator() {
        if (this.chatList.getScrollState() == 0) {
            if (!this.autoScroll) {
                this.chatList.scrollToPosition(this.chatAdapter.getItemCount() - 1);
                this.autoScroll = false;
            } else {
                this.unreadCount++;
                this.bottomMsgButton.setVisibility(View.VISIBLE);
            }
        } else {
            this.firstVisiblePosition = ((LinearLayoutManager) this.chatList.getLayoutManager()).findLastVisibleItemPosition();
            if (this.firstVisiblePosition < this.chatAdapter.getItemCount() - 1) {
                this.unreadCount++;
                this.bottomMsgButton.setVisibility(View.VISIBLE);
            }
        }
    }

    private int measureBottomBarHeight() {
        // Both specs are UNSPECIFIED with size 0, so the bar reports the height it wants rather
        // than one limited by its parent.
        this.bottomBar.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int measuredHeight = this.bottomBar.getMeasuredHeight();
        this.bottomBar.getMeasuredWidth();
        return measuredHeight;
    }

    private void loadCommonWords() {
        // Sends an empty query and passes the reply to CommonWordsCallback, which holds this
        // fragment.
        this.dataManager.queryRequest("", new CommonWordsCallback(this));
    }

    public void resetCommonWordsState() {
        this.commonWordsShown = false;
        this.commonWordsButton.setSelected(false);
    }

    /**
     * The argument order differs between the two calls: addGift gets i3 before i2, while the chat
     * line uses i2 to pick the image and i3 as the count.
     */
    public void addGiftMessage(int i, String str, int i2, String str2, int i3) {
        this.giftLayout.addGift(i, str, i3, i2, str2);
        String str3 = str2 + " ";
        this.chatAdapter.addMessage(3, 3, str, null, null, buildGiftSpannable(getContext(), str3, i2, i3), 0);
        updateUnreadIndicator();
    }

    /**
     * Appends "x" and the count to str and lays an ImageSpan, built from the file at smallImageDir
     * plus i, over str's last character, which is the trailing space added by addGiftMessage. For
     * str "Rose " and count 3 the text is "Rose x3" with the image over the space. Flag 17 is
     * SPAN_INCLUSIVE_EXCLUSIVE, and any exception yields an empty SpannableString.
     */
    private SpannableString buildGiftSpannable(Context context, String str, int i, int i2) {
        SpannableString spannableString;
        try {
            String str2 = CommonAction.smallImageDir + i;
            String str3 = "x" + i2;
            Uri fromFile = Uri.fromFile(new File(str2));
            ImageSpan imageSpan = new ImageSpan(context, fromFile);
            spannableString = new SpannableString(str + str3);
            spannableString.setSpan(imageSpan, str.length() - 1, str.length(), 17);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.log("PlayerChatFragment", "imagespan解析错误");
            spannableString = new SpannableString("");
        }
        return spannableString;
    }

    /**
     * INVISIBLE keeps the button's space in the layout, so neighbouring views do not shift for
     * guests (uid 0).
     */
    private void hideGetBeanIfGuest() {
        if (HGApplicaiton.getLoginTcpResult().uid == 0) {
            this.getBeanButton.setVisibility(View.INVISIBLE);
        }
    }

    public void setGetBeanIdle() {
        this.getBeanButton.setSelected(false);
    }

    public void setGetBeanSelected() {
        this.getBeanButton.setSelected(true);
    }

    /**
     * Swaps to the disabled drawable; setGetBeanIdle and setGetBeanSelected only change the
     * selected state, not the image.
     */
    public void setGetBeanDisabled() {
        this.getBeanButton.setSelected(false);
        this.getBeanButton.setImageResource(R.drawable.hahadou_disable);
    }

    private void hideKeyboard() {
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.inputChat.getWindowToken(), 0);
    }

    /**
     * Shows str in a two-button dialog; the login button goes to LoginRedirectClickListener and
     * cancel goes to DismissDialogClickListener, and each of them receives the dialog.
     */
    public void showLoginDialog(String str) {
        CommonDialog commonDialog = new CommonDialog(getContext());
        commonDialog.setContentView((int) R.layout.common_dialog_view);
        TextView textView = (TextView) commonDialog.findViewById((int) R.id.goto_login);
        TextView textView2 = (TextView) commonDialog.findViewById((int) R.id.cancel);
        ((TextView) commonDialog.findViewById(R.id.tv_content)).setText(str);
        textView.setOnClickListener(new LoginRedirectClickListener(this, commonDialog));
        textView2.setOnClickListener(new DismissDialogClickListener(this, commonDialog));
        commonDialog.show();
    }

    /**
     * Passes roomId to LoginControllerActivity as the roomId extra.
     */
    public void openLoginActivity() {
        Intent intent = new Intent(getContext(), LoginControllerActivity.class);
        intent.putExtra("roomId", this.roomId);
        startActivity(intent);
    }

    /**
     * Locks the input and shows str in it in red at size 12. Setting the mic flag to true makes
     * the send button ignore presses, and enableInput sets the flag, enabled state, text, size and
     * colour back.
     */
    public void showForbiddenHint(String str) {
        LiveRoomState.getInstance().setMicOn(true);
        this.inputChat.setEnabled(false);
        this.inputChat.setText(str);
        this.inputChat.setTextColor(getContext().getResources().getColor(R.color.color_red_charactor_show));
        this.inputChat.setTextSize(12.0f);
    }

    public void enableInput() {
        LiveRoomState.getInstance().setMicOn(false);
        this.inputChat.setEnabled(true);
        this.inputChat.setText("");
        this.inputChat.setTextSize(16.0f);
        this.inputChat.setTextColor(getContext().getResources().getColor(R.color.status_text_channelpage_chat_hot_word));
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_words_text:
                if (this.commonWordsShown) {
                    this.commonWordsShown = false;
                    this.commonWordsButton.setSelected(false);
                    hideCommonWords();
                    return;
                }
                hideKeyboard();
                this.commonWordsShown = true;
                this.commonWordsButton.setSelected(true);
                showCommonWords(measureBottomBarHeight(), this.commonWords);
                return;
            case R.id.send_chat_content:
                // Empty or whitespace-only text shows a toast. Otherwise the checks run in order:
                // guests go to login, text over 24 characters is refused, and while the mic flag
                // is set the press is ignored and the text kept. Only after all of these is the
                // box cleared and the text sent.
                String valueOf = String.valueOf(this.inputChat.getText());
                if (!"".equals(valueOf) && !"".equals(valueOf.trim())) {
                    if (HGApplicaiton.getLoginTcpResult().uid == 0) {
                        openLoginActivity();
                        return;
                    } else if (valueOf.length() > 24) {
                        ToastUtils.show(getContext(), getContext().getResources().getString(R.string.input_limit));
                        return;
                    } else if (LiveRoomState.getInstance().isMicOn()) {
                        return;
                    } else {
                        this.inputChat.setText("");
                        CommonAction.sendChat(valueOf, getContext());
                        hideKeyboard();
                        return;
                    }
                }
                Toast.makeText(getContext(), getContext().getResources().getString(R.string.input_to_try_send), Toast.LENGTH_SHORT).show();
                return;
            case R.id.show_present_dialog_btn:
                // Logged-in users get the present block after its list is set up; guests are sent
                // to login.
                if (HGApplicaiton.getLoginTcpResult().uid != 0) {
                    BaseActivity baseActivity = (BaseActivity) getContext();
                    if (baseActivity != null) {
                        this.presentBlock.setupGiftList();
                        this.presentBlock.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                }
                getContext().getResources().getString(R.string.login_to_try_sendpresnet);
                openLoginActivity();
                return;
            case R.id.btn_bottom_msg:
                // Jumping to the newest item clears the unread badge and its count together.
                this.chatList.scrollToPosition(this.chatAdapter.getItemCount() - 1);
                this.bottomMsgButton.setVisibility(View.GONE);
                this.unreadCount = 0;
                return;
            case R.id.get_bean:
                // A selected button sends directly to the room, which needs roomId to parse as an
                // integer. Otherwise up to two toasts can show: the remaining watch time when it
                // is non-zero, and the finished message at level 60.
                if (this.getBeanButton.isSelected()) {
                    CommonAction.sendGiftDirect(Integer.valueOf(this.roomId).intValue(), LiveRoomState.getInstance().getRank(), getContext());
                    return;
                }
                if (getWatchTimeRemaining() != 0) {
                    ToastUtils.show(getContext(), getContext().getResources().getString(R.string.you_need_watch) + getWatchTimeRemaining() + getContext().getResources().getString(R.string.wait_to_get_present));
                }
                if (LiveRoomState.getInstance().getUserLevel() == 60) {
                    ToastUtils.show(getContext(), getContext().getResources().getString(R.string.finish_all_mission));
                    return;
                }
                return;
            default:
                return;
        }
    }

    public void hidePresentBlock() {
        // isShown also needs every ancestor to be visible, so the block is left as it is while a
        // parent is hidden.
        if (this.presentBlock.isShown()) {
            this.presentBlock.setVisibility(View.GONE);
        }
    }

    // Watch time still needed before the next bean can be claimed
    public int getWatchTimeRemaining() {
        // Each band counts down to one past its upper bound: 3 gives 6 - 3 = 3, 10 gives 16 - 10 =
        // 6, 20 gives 11, 45 gives 16. Values of 0 or less, exactly 5, 15 or 30, and 60 or more
        // return 0.
        int totalPages = LiveRoomState.getInstance().getTotalPages();
        if (totalPages > 0 && totalPages < 5) {
            return 6 - totalPages;
        }
        if (totalPages > 5 && totalPages < 15) {
            return 16 - totalPages;
        }
        if (totalPages > 15 && totalPages < 30) {
            return 31 - totalPages;
        }
        if (totalPages > 30 && totalPages < 60) {
            return 61 - totalPages;
        }
        return 0;
    }

    /**
     * showForbidDialog, showForbidDialogSecond, showIgnoreDialog and showIgnoreDialogSecond share
     * one pattern: inflate a layout, show str as the nickname, and hand the user id, sometimes the
     * name, and the dialog to listener objects. The Second variants use separate layouts with
     * their own view ids.
     */
    final void showForbidDialog(int i, String str) {
        CommonDialog commonDialog = new CommonDialog(getContext());
        commonDialog.setContentView((int) R.layout.forbid_dialog);
        TextView textView = (TextView) commonDialog.findViewById((int) R.id.forbid_btn);
        TextView textView2 = (TextView) commonDialog.findViewById((int) R.id.ignore_btn);
        ((TextView) commonDialog.findViewById((int) R.id.forbid_nick)).setText(str);
        textView.setOnClickListener(new SelectUserClickListener(this, i, str, commonDialog));
        textView2.setOnClickListener(new BlockUserClickListener(this, i, commonDialog));
        commonDialog.show();
    }

    final void showForbidDialogSecond(int i, String str) {
        CommonDialog commonDialog = new CommonDialog(getContext());
        commonDialog.setContentView((int) R.layout.forbid_dialog2);
        TextView textView = (TextView) commonDialog.findViewById((int) R.id.forbid_btn2);
        TextView textView2 = (TextView) commonDialog.findViewById((int) R.id.ignore_btn2);
        ((TextView) commonDialog.findViewById((int) R.id.forbid_nick2)).setText(str);
        textView.setOnClickListener(new ConfirmUserClickListener(this, i, str, commonDialog));
        textView2.setOnClickListener(new UnblockUserClickListener(this, i, commonDialog));
        commonDialog.show();
    }

    /**
     * Single-button variant; only the ignore button gets a listener.
     */
    final void showIgnoreDialog(int i, String str) {
        CommonDialog commonDialog = new CommonDialog(getContext());
        commonDialog.setContentView((int) R.layout.ignore_dialog);
        TextView textView = (TextView) commonDialog.findViewById((int) R.id.ignore_ignore_btn);
        ((TextView) commonDialog.findViewById((int) R.id.ignore_nick)).setText(str);
        textView.setOnClickListener(new BlockUserAltClickListener(this, i, commonDialog));
        commonDialog.show();
    }

    final void showIgnoreDialogSecond(int i, String str) {
        CommonDialog commonDialog = new CommonDialog(getContext());
        commonDialog.setContentView((int) R.layout.ignore_dialog2);
        TextView textView = (TextView) commonDialog.findViewById((int) R.id.ignore_ignore_btn2);
        ((TextView) commonDialog.findViewById((int) R.id.ignore_nick2)).setText(str);
        textView.setOnClickListener(new UnblockUserAltClickListener(this, i, commonDialog));
        commonDialog.show();
    }

    /**
     * Fills the six forbid fields from this dialog, replacing any from an earlier one, and binds
     * the options in order to 10, 30, 60, 720, 1440 and 43200. Confirm goes to
     * ForbidSpeechClickListener with user i and name str.
     */
    public void showForbidDurationDialog(int i, String str) {
        CommonDialog commonDialog = new CommonDialog(getContext());
        commonDialog.setContentView((int) R.layout.forbid_radio);
        this.forbidItem1View = (TextView) commonDialog.findViewById((int) R.id.tv_forbid_item_1);
        this.forbidItem2View = (TextView) commonDialog.findViewById((int) R.id.tv_forbid_item_2);
        this.forbidItem3View = (TextView) commonDialog.findViewById((int) R.id.tv_forbid_item_3);
        this.forbidItem4View = (TextView) commonDialog.findViewById((int) R.id.tv_forbid_item_4);
        this.forbidItem5View = (TextView) commonDialog.findViewById((int) R.id.tv_forbid_item_5);
        this.forbidItem6View = (TextView) commonDialog.findViewById((int) R.id.tv_forbid_item_6);
        TextView textView = (TextView) commonDialog.findViewById((int) R.id.forbid_cancel_btn);
        TextView textView2 = (TextView) commonDialog.findViewById((int) R.id.forbid_confirm_btn);
        bindForbidItem(this.forbidItem1View, 10);
        bindForbidItem(this.forbidItem2View, 30);
        bindForbidItem(this.forbidItem3View, 60);
        bindForbidItem(this.forbidItem4View, 720);
        bindForbidItem(this.forbidItem5View, 1440);
        bindForbidItem(this.forbidItem6View, 43200);
        textView.setOnClickListener(new DismissClickListener(this, commonDialog));
        textView2.setOnClickListener(new ForbidSpeechClickListener(this, i, str, commonDialog));
        commonDialog.show();
    }

    /**
     * Needs showForbidDurationDialog to have run first, since the six fields are null until then.
     */
    final void clearForbidSelections() {
        this.forbidItem1View.setSelected(false);
        this.forbidItem2View.setSelected(false);
        this.forbidItem3View.setSelected(false);
        this.forbidItem4View.setSelected(false);
        this.forbidItem5View.setSelected(false);
        this.forbidItem6View.setSelected(false);
    }

    private void bindForbidItem(TextView textView, int i) {
        // Each option gets its own listener, which holds the view and the value i.
        textView.setOnClickListener(new DurationSelectClickListener(this, textView, i));
    }
}
