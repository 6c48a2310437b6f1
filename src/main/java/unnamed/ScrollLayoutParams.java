/*
 * Layout parameters for children of a scrollable toolbar layout. The attribute-set constructor
 * reads scroll mode, the pinned target id, threshold and minimum-height dimensions, an
 * interpolator and an animator from the ScrollableToolbar styleable. A custom animator class named
 * in XML takes precedence over the built-in animator enum. The two programmatic constructors leave
 * the interpolator and animator null.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.fennenex.utillibrary.CustomViews.ScrollableToolbar;

public class ScrollLayoutParams extends RelativeLayout.LayoutParams
{
    /**
     * Each default here is kept when the matching attribute is absent from XML.
     */
    public int scrollMode = 0;
    public int pinnedOnId = -1;
    public float animationThreshold = -1;
    public float minimumHeight = 0;

    public Interpolator interpolator;
    public ScrollableToolbar.ScrollableToolbarAnimator animator;

    public float scrollOffset = 0;
    public View anchorView;

    public ScrollLayoutParams(int width, int height)
    {
        super(width, height);
    }

    public ScrollLayoutParams(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(
            attrs,
            R.styleable.ScrollableToolbar
        );
        // The TypedArray is recycled in finally, even if reading or reflection throws.
        try
        {
            scrollMode = a.getInt(R.styleable.ScrollableToolbar_layout_scroll_mode, scrollMode);
            pinnedOnId = a.getResourceId(R.styleable.ScrollableToolbar_layout_pinned_on, pinnedOnId);
            animationThreshold = a.getDimension(R.styleable.ScrollableToolbar_layout_animation_threshold, animationThreshold);
            minimumHeight = a.getDimension(R.styleable.ScrollableToolbar_layout_minimum_height, minimumHeight);

            int interpolatorType = a.getInt(R.styleable.ScrollableToolbar_layout_interpolator, -1);
            int animatorType = a.getInt(R.styleable.ScrollableToolbar_layout_animator, -1);

            String customAnimatorClass = a.getString(R.styleable.ScrollableToolbar_layout_custom_animator);

            setInterpolator(interpolatorType);
            loadAnimator(customAnimatorClass);
            // The enum animator is used only if no custom class was given or it could not be
            // created.
            if(animator == null) setAnimatorType(animatorType);
        }
        finally
        {
            a.recycle();
        }
    }

    public ScrollLayoutParams(ViewGroup.LayoutParams layoutParams)
    {
        super(layoutParams);
    }

    private void setInterpolator(int mode)
    {
        switch (mode)
        {
            default:
            // Unknown and missing values fall through to a linear interpolator, the same as value
            // 0.
            case -1: interpolator = new LinearInterpolator(); break;
            case 0: interpolator = new LinearInterpolator(); break;
            case 1: interpolator = new AccelerateInterpolator(); break;
            case 2: interpolator = new DecelerateInterpolator(); break;
        }
    }

    private void loadAnimator(String className)
    {
        if(TextUtils.isEmpty(className))
        {
            animator = null;
            return;
        }

        try
        {
            // The named class must have an accessible no-argument constructor and implement the
            // animator interface; any failure is printed and leaves the animator null.
            Class<?> clazz = Class.forName(className);
            animator = (ScrollableToolbar.ScrollableToolbarAnimator) clazz.newInstance();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            animator = null;
        }
    }

    private void setAnimatorType(int animatorType)
    {
        switch (animatorType)
        {
            default:
            // Missing or unknown values leave no animator.
            case -1: animator = null; break;
            case 0: animator = new ScrollableToolbar.DecreaseAlphaAnimator(); break;
            case 1: animator = new ScrollableToolbar.IncreaseAlphaAnimator(); break;
            case 2: animator = new ScrollableToolbar.DecreaseScaleAnimator(); break;
            case 3: animator = new ScrollableToolbar.IncreaseScaleAnimator(); break;
            case 4: animator = new ScrollableToolbar.DisappearOnThresholdAnimator(); break;
        }
    }
}
