/*
 * Turns sideways drags on list rows into dismissals. onTouchEvent records the row under
 * ACTION_DOWN. It promotes the gesture to a swipe once the finger has moved further sideways than
 * the touch slop, and slides the row with the finger. On ACTION_UP past half the row width it
 * calls dismiss, which stores the direction, asks the OnDismissCallback for an Undoable and shows
 * it in a single PopupWindow whose button calls undo. mHideUndoPopup hides that popup, and is
 * posted either right after showing or on a later ACTION_DOWN; nothing happens until
 * enableSwipeToDismiss is called, and a callback must be set before a swipe completes.
 */
package com.syrelix.listacompra.enhancedlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syrelix.listacompra.R;

/**
 * A ListView whose rows can be swiped off to either side. A row dragged past half its width is
 * handed to the OnDismissCallback; the Undoable it returns is offered in a popup with an undo
 * button until the undo-hide delay has passed.
 */
public class EnhancedListView extends ListView {

    public enum SwipeDirection {
        BOTH
    }

    public enum UndoStyle {
        COLLAPSED_POPUP
    }

    /**
     * Called once per completed swipe with the adapter position that was under the first touch;
     * returning null shows no popup and leaves any earlier Undoable in place.
     */
    public interface OnDismissCallback {
        Undoable onDismiss(EnhancedListView listView, int position);
    }

    /**
     * getTitle supplies the popup text; undo runs when the popup's button is tapped.
     */
    public interface Undoable {
        void undo();

        String getTitle();
    }

    /**
     * Scaled touch slop in pixels; a drag must go further than this sideways before it counts as a
     * swipe.
     */
    private final int mSlop;
    /**
     * One popup serves every dismissal; each new dismissal replaces its text and the Undoable its
     * button acts on.
     */
    private final PopupWindow mUndoPopup;
    private final TextView mUndoPopupText;

    private OnDismissCallback mDismissCallback;
    /**
     * The Undoable from the latest dismissal that returned one; it is set before the popup is
     * shown, so the button never runs with it unset.
     */
    private Undoable mUndoable;
    private boolean mSwipeEnabled;
    private boolean mRequireTouchBeforeDismiss = true;
    /**
     * Milliseconds from the start of the countdown until the popup hides.
     */
    private int mUndoHideDelay = 5000;

    /**
     * dismiss sets this before calling the callback, so it describes the current swipe during
     * onDismiss and the last one afterwards.
     */
    private boolean mDirectionToRightSide;
    private boolean mSwiping;
    /**
     * Gesture state: mDownX and mDownPosition come from the first touch, and mSwipeView is that
     * row's child view, or null when the touch hit no row.
     */
    private float mDownX;
    private int mDownPosition;
    private View mSwipeView;

    /**
     * dismiss removes any pending run of this before showing a new popup, so a countdown left from
     * an earlier removal cannot hide the new one early.
     */
    private final Runnable mHideUndoPopup = new Runnable() {
        @Override
        public void run() {
            mUndoPopup.dismiss();
        }
    };

    public EnhancedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        // Inflated without a parent because the PopupWindow, not the list, hosts this view.
        View popupView = LayoutInflater.from(context).inflate(R.layout.undo_popup, null);
        mUndoPopupText = (TextView) popupView.findViewById(R.id.undo_popup_text);
        popupView.findViewById(R.id.undo_popup_button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mUndoable.undo();
                mUndoPopup.dismiss();
            }
        });
        // WRAP_CONTENT sizes the popup to its text and button.
        mUndoPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * BOTH is the only direction: rows are swiped off to either side.
     */
    public void setSwipeDirection(SwipeDirection direction) {
    }

    /**
     * COLLAPSED_POPUP is the only style: one popup for the last removal.
     */
    public void setUndoStyle(UndoStyle undoStyle) {
    }

    public void enableSwipeToDismiss() {
        mSwipeEnabled = true;
    }

    /**
     * When true, the undo popup starts counting down to its hiding only once the list is touched.
     */
    public void setRequireTouchBeforeDismiss(boolean requireTouchBeforeDismiss) {
        mRequireTouchBeforeDismiss = requireTouchBeforeDismiss;
    }

    public void setUndoHideDelay(int hideDelay) {
        mUndoHideDelay = hideDelay;
    }

    public void setDismissCallback(OnDismissCallback dismissCallback) {
        mDismissCallback = dismissCallback;
    }

    /**
     * During OnDismissCallback.onDismiss: whether the row was swiped to the right.
     */
    public boolean getIsDirectionToRightSide() {
        return mDirectionToRightSide;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With swiping off, every event goes straight to the plain ListView handling.
        if (!mSwipeEnabled) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Every touch while the popup shows posts one more hide without removing earlier
                // ones, so the first to expire hides it.
                if (mRequireTouchBeforeDismiss && mUndoPopup.isShowing()) {
                    postDelayed(mHideUndoPopup, mUndoHideDelay);
                }
                mDownX = ev.getX();
                // pointToPosition gives an adapter position, and subtracting
                // getFirstVisiblePosition turns it into a child index; position 7 with 5 first
                // visible is child 2.
                mDownPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
                mSwipeView = mDownPosition == INVALID_POSITION ? null
                        : getChildAt(mDownPosition - getFirstVisiblePosition());
                break;

            case MotionEvent.ACTION_MOVE:
                float deltaX = ev.getX() - mDownX;
                // Only horizontal distance counts, measured from the first touch; with a slop of 8
                // px a move of 9 px starts the swipe and 8 px does not.
                if (mSwipeView != null && !mSwiping && Math.abs(deltaX) > mSlop) {
                    // From here on the gesture is a swipe: the list stops treating it as a tap
                    // or a scroll.
                    mSwiping = true;
                    // The copied cancel goes only to super, so this switch never sees it; the copy
                    // is recycled and the caller's event is left alone.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (mSwiping) {
                    // Returning true keeps the ListView from also scrolling with this move.
                    mSwipeView.setTranslationX(deltaX);
                    return true;
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The row is put back at translation 0 before dismiss runs, so a row that stays in
                // the list reappears in place.
                if (mSwiping) {
                    mSwiping = false;
                    mSwipeView.setTranslationX(0);
                    float distance = ev.getX() - mDownX;
                    // Only a lift can dismiss, never a cancel. getWidth()/2 is integer division:
                    // on a 480 px row a drag of 241 px dismisses and one of 240 px does not.
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP
                            && Math.abs(distance) > mSwipeView.getWidth() / 2) {
                        dismiss(mDownPosition, distance > 0);
                    }
                    mSwipeView = null;
                    return true;
                }
                // A touch that never became a swipe goes on to the ListView as a tap or a scroll.
                mSwipeView = null;
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void dismiss(int position, boolean toRightSide) {
        mDirectionToRightSide = toRightSide;
        Undoable undoable = mDismissCallback.onDismiss(this, position);
        if (undoable != null) {
            mUndoable = undoable;
            mUndoPopupText.setText(undoable.getTitle());
            removeCallbacks(mHideUndoPopup);
            // Centred along the bottom of the window that holds the list.
            mUndoPopup.showAtLocation(this, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
            // Without the touch requirement the countdown starts now; otherwise the next
            // ACTION_DOWN starts it.
            if (!mRequireTouchBeforeDismiss) {
                postDelayed(mHideUndoPopup, mUndoHideDelay);
            }
        }
    }
}
