/*
 * Tracks which ancestor of one view has agreed to take part in its nested scrolling and forwards
 * scroll and fling events to that ancestor. A scroll starts with startNestedScroll, which finds
 * and remembers the accepting parent for a type; dispatch calls then go only to that stored
 * parent, and stopNestedScroll notifies it and forgets it. Type 0 is kept in touchParent and type
 * 1 in nonTouchParent, and every dispatch call returns false while nested scrolling is disabled.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewParentCompat;

/**
 * Keeps track of the nested scrolling parents of a view and dispatches nested scroll events to them.
 */
public class NestedScrollChildHelper {

    /**
     * Parent for type 0, set when startNestedScroll succeeds and cleared by stopNestedScroll(0);
     * fling dispatch always uses this one.
     */
    private ViewParent touchParent;
    /**
     * Parent for type 1; other type values are neither stored nor found.
     */
    private ViewParent nonTouchParent;
    private final View view;
    private boolean nestedScrollingEnabled;
    /**
     * Reused two-element buffer for dispatchNestedPreScroll when the caller passes no consumed
     * array, created on first need.
     */
    private int[] tempConsumed;

    public NestedScrollChildHelper(View view) {
        this.view = view;
    }

    /**
     * ViewCompat.stopNestedScroll(view) runs only when scrolling was already enabled before this
     * call, whatever the new value is.
     */
    public void setNestedScrollingEnabled(boolean enabled) {
        if (nestedScrollingEnabled) {
            ViewCompat.stopNestedScroll(view);
        }
        this.nestedScrollingEnabled = enabled;
    }

    public boolean isNestedScrollingEnabled() {
        return nestedScrollingEnabled;
    }

    public boolean hasNestedScrollingParent() {
        // Overloads without a type use type 0, the touchParent slot.
        return hasNestedScrollingParent(0);
    }

    public boolean hasNestedScrollingParent(int type) {
        return parentForType(type) != null;
    }

    public boolean startNestedScroll(int axes) {
        return startNestedScroll(axes, 0);
    }

    /**
     * Returns true at once if this type already has a parent, without asking the parents again.
     * Otherwise it walks up the ancestors, and child stays the nearest View below p. The first
     * ancestor that accepts onStartNestedScroll is stored, and onNestedScrollAccepted is then called
     * on it. Returns false when disabled or when no ancestor accepts.
     */
    public boolean startNestedScroll(int axes, int type) {
        boolean rval = false;
        if (hasNestedScrollingParent(type)) {
            return true;
        }

        if (isNestedScrollingEnabled()) {
            ViewParent p = view.getParent();
            View child = view;
            while (p != null) {
                if (ViewParentCompat.onStartNestedScroll(p, child, view, axes,
                        type)) {
                    // With a type other than 0 or 1 nothing is stored, so the method still returns
                    // true but later dispatches for that type find no parent.
                    setParentForType(type, p);
                    ViewParentCompat.onNestedScrollAccepted(p, child, view, axes,
                            type);
                    rval = true;
                    break;
                }
                if (p instanceof View) {
                    child = (View) p;
                }
                p = p.getParent();
            }
        }
        return rval;
    }

    public void stopNestedScroll() {
        stopNestedScroll(0);
    }

    public void stopNestedScroll(int type) {
        ViewParent parent = parentForType(type);
        if (parent != null) {
            // The parent is told before the slot is cleared; a second stop for the same type finds
            // null and does nothing.
            ViewParentCompat.onStopNestedScroll(parent, view, type);
            setParentForType(type, null);
        }
    }

    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed,
            int dyUnconsumed, int[] offsetInWindow) {
        return dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed,
                offsetInWindow, 0);
    }

    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed,
            int dyUnconsumed, int[] offsetInWindow, int type) {
        if (isNestedScrollingEnabled()) {
            final ViewParent parent = parentForType(type);
            if (parent == null) {
                return false;
            }

            // Returns true whenever any delta is nonzero, even if the parent does nothing with it.
            if (dxConsumed != 0 || dyConsumed != 0 || dxUnconsumed != 0 || dyUnconsumed != 0) {

                int startX = 0;
                int startY = 0;
                if (offsetInWindow != null) {
                    // The window position is read before and after the parent's handling, so
                    // offsetInWindow ends as the view's shift: at y 300 before and 260 after,
                    // offsetInWindow[1] becomes -40.
                    view.getLocationInWindow(offsetInWindow);
                    startX = offsetInWindow[0];
                    startY = offsetInWindow[1];
                }

                ViewParentCompat.onNestedScroll(parent, view, dxConsumed, dyConsumed,
                        dxUnconsumed, dyUnconsumed, type);

                if (offsetInWindow != null) {
                    view.getLocationInWindow(offsetInWindow);
                    offsetInWindow[0] -= startX;
                    offsetInWindow[1] -= startY;
                }
                return true;
            } else if (offsetInWindow != null) {
                // No motion, no dispatch. Keep offsetInWindow up to date.
                offsetInWindow[0] = 0;
                offsetInWindow[1] = 0;
            }
        }
        return false;
    }

    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, 0);
    }

    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow,
            int type) {
        if (isNestedScrollingEnabled()) {
            final ViewParent parent = parentForType(type);
            if (parent == null) {
                return false;
            }

            if (dx != 0 || dy != 0) {
                int startX = 0;
                int startY = 0;
                if (offsetInWindow != null) {
                    view.getLocationInWindow(offsetInWindow);
                    startX = offsetInWindow[0];
                    startY = offsetInWindow[1];
                }

                if (consumed == null) {
                    if (tempConsumed == null) {
                        tempConsumed = new int[2];
                    }
                    consumed = tempConsumed;
                }
                // Cleared first so the result reflects only this parent; a reused tempConsumed
                // would otherwise carry old values.
                consumed[0] = 0;
                consumed[1] = 0;
                ViewParentCompat.onNestedPreScroll(parent, view, dx, dy, consumed, type);

                if (offsetInWindow != null) {
                    view.getLocationInWindow(offsetInWindow);
                    offsetInWindow[0] -= startX;
                    offsetInWindow[1] -= startY;
                }
                // True only if the parent consumed part of the motion: for dy 30 with 10 consumed,
                // consumed[1] is 10 and the result is true.
                return consumed[0] != 0 || consumed[1] != 0;
            } else if (offsetInWindow != null) {
                // With no movement the parent is not called; offsetInWindow is zeroed and false is
                // returned.
                offsetInWindow[0] = 0;
                offsetInWindow[1] = 0;
            }
        }
        return false;
    }

    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        if (isNestedScrollingEnabled()) {
            // Flings look only at the type 0 parent; a type 1 parent is never consulted.
            ViewParent parent = parentForType(0);
            if (parent != null) {
                return ViewParentCompat.onNestedFling(
                        parent, view, velocityX, velocityY, consumed);
            }
        }
        return false;
    }

    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        if (isNestedScrollingEnabled()) {
            // As with flings, only the type 0 parent is asked, and its answer is returned
            // unchanged.
            ViewParent parent = parentForType(0);
            if (parent != null) {
                return ViewParentCompat.onNestedPreFling(
                        parent, view, velocityX, velocityY);
            }
        }
        return false;
    }

    private ViewParent parentForType(int type) {
        switch (type) {
            case 0:
                return touchParent;
            case 1:
                return nonTouchParent;
        }
        // Any type other than 0 or 1 has no slot and yields null.
        return null;
    }

    private void setParentForType(int type, ViewParent p) {
        switch (type) {
            case 0:
                touchParent = p;
                break;
            case 1:
                nonTouchParent = p;
                break;
        }
    }


}
