/*
 * Vertical layout that shows a header child and shows or hides a content child by animating the
 * content's bottom margin between minus its measured height and zero. A header click calls toggle,
 * which picks the direction from the current state and either hands the request to an
 * OnToggleListener or starts an ExpandAnimation or CollapseAnimation directly. The animation
 * callbacks then flip expanded, update state, the open drawable state and the title color, and
 * notify the listeners. Header and content are chosen from the first two children as they are
 * added, in an order set by the contentFirst attribute.
 */
package com.rensatec.compassBuzz.commons.ui.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.ResourceIdSets;

public class ImageCollapsibleComponent extends LinearLayout
		implements ViewGroup.OnHierarchyChangeListener, Animation.AnimationListener {

	public enum State {
    OPEN, CLOSE, OPENING, CLOSING
	}

	/**
	 * True while the content is shown. It flips at the start of an expand and at the end of a
	 * collapse, so it stays true for the whole time content is visible.
	 */
	protected boolean expanded = false;
	/**
	 * Null until the first animation starts and again after reset; otherwise one of the four
	 * values set by the animation callbacks.
	 */
	protected State state;

	private static final int[] OPEN_STATE = { R.attr.state_open };
	private View header;
	private View content;
	/**
	 * Natural content height in pixels, -1 until updateContentMargin measures it; the collapsed
	 * bottom margin is its negative.
	 */
	private int contentHeight = -1;

	private CollapseAnimation collapseAnimation;
	private ExpandAnimation expandAnimation;

	private OnStateChangeListener stateListener;
	private Object stateTag;
	private OnToggleListener toggleListener;

	/**
	 * Direction of the animation being set up, true when collapsing. It is set in animateToggle
	 * before the animation starts and read by both animation callbacks.
	 */
	private boolean closing;
	private boolean animating;
	/**
	 * When true the first child is the content and the second the header; otherwise the reverse.
	 */
	private boolean contentFirst;

	private TextView titleView;
	private Integer titleResId;
	private int openColor = Color.BLACK;
	private int closedColor = Color.BLACK;

	private OnClickListener clickListener = new OnClickListener() {
		@Override
    public void onClick(final View v) {
			// && binds tighter than ||. With a toggle listener the click toggles only when the
			// listener does not handle clicks, whatever animating is; without one it toggles only
			// when no animation is running.
			if (toggleListener != null && !toggleListener.handlesClick()
					|| toggleListener == null && !animating) {
				toggle();
			}
		}
	};

	public interface OnStateChangeListener {
		void onStateChanged(ImageCollapsibleComponent collapsible, State state, Object tag);
	}

	public interface OnToggleListener {
		void onToggleStart(ImageCollapsibleComponent collapsible);

		void onToggleEnd(ImageCollapsibleComponent collapsible);

		void onToggleRequested(ImageCollapsibleComponent collapsible, boolean expanded);

		boolean handlesClick();
	}

	public ImageCollapsibleComponent(final Context context, final AttributeSet attrs) {
		super(context, attrs);
    readAttributes(context, attrs, 0);
	}

	//region Private Actions

  private void bindHeaderClick() {
    // Called once the second child is known, so the header reference exists in either child order.
    header.setOnClickListener(clickListener);
  }

  private void readAttributes(final Context context, final AttributeSet attrs, final int defStyle) {
    // Vertical orientation stacks header and content. The hierarchy listener is set here, before
    // children are inflated, so onChildViewAdded sees each child.
    setOrientation(LinearLayout.VERTICAL);
    setOnHierarchyChangeListener(this);
    if (!isInEditMode() && context != null && attrs != null) {
      final TypedArray styledAttributes = context.obtainStyledAttributes(attrs,
                                                                         ResourceIdSets.toolbarAttrs, defStyle, 0);
      if (styledAttributes != null) {
        final TypedValue typedValue = new TypedValue();
        // Index 4 holds the title view id. The colors at indices 3 and 2 are read only when it is
        // present; otherwise both stay black.
        if (styledAttributes.getValue(4, typedValue)) {
          titleResId = typedValue.resourceId;
          openColor = styledAttributes
                  .getInt(3, openColor);
          closedColor = styledAttributes
                  .getInt(2, closedColor);
        }
        contentFirst = styledAttributes
                .getBoolean(0, false);
        styledAttributes.recycle();
      }
    }
  }

  private void updateContentMargin() {
    if (content != null) {
      final ViewGroup.LayoutParams layoutParams = content.getLayoutParams();
      if (layoutParams instanceof LinearLayout.LayoutParams) {
        // Measuring at the exact inner width and an unspecified height gives the content's full
        // natural height even while it is collapsed or hidden.
        final int width = getMeasuredWidth() - (getPaddingLeft() + getPaddingRight());
        content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        contentHeight = content.getMeasuredHeight();
        // Example: content measuring 120 px gets bottomMargin 0 when expanded and -120 when
        // collapsed, which cancels its full height in the layout.
        if (expanded) {
          ((MarginLayoutParams) layoutParams).bottomMargin = 0;
        }
        else {
          ((MarginLayoutParams) layoutParams).bottomMargin = -contentHeight;
        }
      }
    }
  }

  private void updateTitleColor() {
    if (titleView != null) {
      titleView.setTextColor(expanded ? openColor : closedColor);
    }
  }

  //endregion

  //region Public Actions

	public void collapse() {
    // Passes suppressCallback false, so a registered toggle listener receives the request instead
    // of the animation starting here.
    if (expanded) {
      requestToggle(false, false);
    }
	}

	/**
	 * Stops any running animation and returns to the first state: collapsed, with no state yet.
	 */
	public void reset() {
    if (content != null) {
      content.clearAnimation();
    }
    animating = false;
    closing = false;
    expanded = false;
    state = null;
    refreshDrawableState();
    updateTitleColor();
	}

	protected boolean requestToggle(final boolean suppressCallback, final boolean expanded) {
		// With a listener and no suppression, the listener decides what happens and no animation
		// starts here; otherwise the animation runs at once. The result is always true.
		if ((toggleListener != null) && !suppressCallback) {
			toggleListener.onToggleRequested(this, expanded);
		}
		else {
			animateToggle(suppressCallback, expanded);
		}
		return true;
	}

	public synchronized void toggle() {
		// Null and CLOSING both count as closed, so the first toggle, or a toggle during a
		// collapse, expands; OPEN and OPENING collapse.
		final State currentState = this.state;
    requestToggle(false, !(currentState == State.OPEN || currentState == State.OPENING));
	}

	protected void animateToggle(final boolean suppressCallback, final boolean expand) {
		closing = !expand;
    final Animation expandCollapseAnimation;
		if (expand) {
			// Animation objects are created once per content view and reused; reset recomputes
			// their start and end margins from the current layout.
			if (expandAnimation == null) {
				expandAnimation = new ExpandAnimation(content, suppressCallback, getResources().
            getInteger(android.R.integer.config_shortAnimTime));
			}
			else {
				expandAnimation.suppressCallback = suppressCallback;
				expandAnimation.reset();
			}
			expandCollapseAnimation = expandAnimation;
		}
		else {
			if (collapseAnimation == null) {
				collapseAnimation = new CollapseAnimation(content, suppressCallback, getResources().
            getInteger(android.R.integer.config_shortAnimTime));
			}
			else {
				collapseAnimation.suppressCallback = suppressCallback;
				collapseAnimation.reset();
			}
			expandCollapseAnimation = collapseAnimation;
		}
		// Registering this component as the listener drives the state changes in onAnimationStart
		// and onAnimationEnd.
		expandCollapseAnimation.setAnimationListener(this);
		if (this.content != null) {
			// Clearing first stops any running animation on the content before the new one starts.
			this.content.clearAnimation();
			this.content.startAnimation(expandCollapseAnimation);
		}
		invalidate();
	}

	//endregion

	//region AnimationListener Implementation
  @Override
  public void onAnimationEnd(final Animation animation) {
    animating = false;
    // A collapse flips expanded only now, after content is hidden with GONE, so the open drawable
    // state holds for the whole collapse.
    if (closing) {
      if (content != null) {
        content.setVisibility(View.GONE);
      }
      expanded = !expanded;
      refreshDrawableState();
    }
    // Example: after an expand, expanded is already true from onAnimationStart, so state becomes
    // OPEN.
    final State newState = expanded ? State.OPEN : State.CLOSE;
    state = newState;
    if (stateListener != null) {
      stateListener.onStateChanged(this, newState, stateTag);
    }
    if (toggleListener != null) {
      // onToggleEnd is skipped when the animation was set up with suppressCallback; onToggleStart
      // has no such check.
      boolean sendToggleCallback = true;
      if (animation instanceof CollapseAnimation) {
        sendToggleCallback = !((CollapseAnimation) animation).suppressCallback;
      }
      else if (animation instanceof ExpandAnimation) {
        sendToggleCallback = !((ExpandAnimation) animation).suppressCallback;
      }
      if (sendToggleCallback) {
        toggleListener.onToggleEnd(this);
      }
    }
    updateTitleColor();
  }

  @Override
  public void onAnimationStart(final Animation animation) {
    if (toggleListener != null) {
      toggleListener.onToggleStart(this);
    }
    animating = true;
    // Expanding makes the content visible and flips expanded before the first frame, so the view
    // is drawn open while the margin grows.
    if (!closing) {
      content.setVisibility(View.VISIBLE);
      expanded = !expanded;
      refreshDrawableState();
      state = State.OPENING;
      if (stateListener != null) {
        stateListener.onStateChanged(this, State.OPENING, stateTag);
      }
    }
    else {
      state = State.CLOSING;
      if (stateListener != null) {
        stateListener.onStateChanged(this, State.CLOSING, stateTag);
      }
    }
  }

  @Override
  public void onAnimationRepeat(final Animation animation) {

  }
  //endregion

	//region OnHierachyChangeListener implementation
  @Override
  public void onChildViewAdded(final View parent, final View child) {
    // Only indexes 0 and 1 are examined: the loop continues after index 0 and breaks after index
    // 1, so a third or later child gets no role.
    for (int i = 0; i < getChildCount(); i++) {
      if (getChildAt(i) == child) {
        // Example: with contentFirst false, the child at index 0 becomes header and the one at
        // index 1 becomes content, and the header click is bound at that point.
        if (i == 0) {
          if (contentFirst) {
            content = child;
          }
          else {
            header = child;
          }
        }
        else if (i == 1) {
          if (contentFirst) {
            header = child;
          }
          else {
            content = child;
          }
          bindHeaderClick();
        }
      }
      if (i < 1) {
        continue;
      }
      else {
        break;
      }
    }
  }

  @Override
  public void onChildViewRemoved(final View parent, final View child) {
    if (child == header) {
      this.header = null;
    }
    else if (child == content) {
      this.content = null;
    }
    // Cached animations hold the old content's layout params, so they are dropped and rebuilt on
    // the next toggle.
    collapseAnimation = null;
    expandAnimation = null;
  }
	//endregion

	@Override
	protected int[] onCreateDrawableState(final int extraspace) {
		if (isInEditMode()) {
			return super.onCreateDrawableState(extraspace);
		}
		else {
			// One extra slot makes room for state_open, which is merged whenever expanded is true.
			final int[] drawableState = super.onCreateDrawableState(extraspace + 1);
			if (expanded) {
				mergeDrawableStates(drawableState, OPEN_STATE);
			}
			return drawableState;
		}
	}

	@Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // titleResId is set only when readAttributes found index 4, so without it no title color is
    // applied.
    if (titleResId != null) {
      final View viewById = findViewById(titleResId);
      if (viewById instanceof TextView) {
        titleView = (TextView) viewById;
        titleView.getText();
        updateTitleColor();
      }
    }
  }

	public void setCollapsibleStateChangeListener(final OnStateChangeListener listener) {
		this.stateListener = listener;
	}

	@Override
	public String toString() {
    // A tag set on this view must be a String, as it is cast directly.
    return getTag() != null ? (String) getTag() : super.toString();
  }

	/**
	 * Moves the content's bottom margin from its current value to 0 and requests layout each
	 * frame; fill-after keeps the final frame.
	 */
	public class ExpandAnimation extends Animation {
		private LayoutParams layoutParams;
		private View target;
    public boolean suppressCallback;
		private int startMargin;
		private int endMargin;

		public ExpandAnimation(final View cont, final boolean suppressCallback, final int duration) {
			setFillAfter(true);
			setDuration(duration);
      this.target = cont;
      this.suppressCallback = suppressCallback;
      if (cont != null) {
        layoutParams = (LayoutParams) cont.getLayoutParams();
      }
		}

		@Override
		protected void applyTransformation(final float interpolatedTime,
                                       final Transformation transformation) {
			// Linear interpolation: going from -120 to 0, an interpolatedTime of 0.5 gives -60.
			layoutParams.bottomMargin = startMargin +
      (int) ((endMargin - startMargin) * interpolatedTime);
			target.requestLayout();
		}

		@Override
		public void reset() {
			super.reset();
      // When animateToggle calls this, expanded has not flipped yet, so updateContentMargin sets
      // the collapsed margin, for example -120, which becomes startMargin.
      updateContentMargin();
      if (layoutParams != null) {
        startMargin = layoutParams.bottomMargin;
      }
			endMargin = 0;
		}
	}

  /**
   * Works like ExpandAnimation but ends at minus the content height.
   */
  public class CollapseAnimation extends Animation {
    private LayoutParams layoutParams;
    private View target;
    public boolean suppressCallback;
    private int startMargin;
    private int endMargin;

    public CollapseAnimation(final View cont, final boolean suppressCallback, final int duration) {
      setFillAfter(true);
      setDuration(duration);
      this.target = cont;
      this.suppressCallback = suppressCallback;
      if (cont != null) {
        layoutParams = (LayoutParams) cont.getLayoutParams();
      }
    }

    @Override
    protected void applyTransformation(final float interpolatedTime,
                                       final Transformation transformation) {
      layoutParams.bottomMargin = startMargin +
      (int) ((endMargin - startMargin) * interpolatedTime);
      target.requestLayout();
    }

    @Override
    public void reset() {
      super.reset();
      // When called from animateToggle, expanded is still true, so the margin is set to 0 and
      // startMargin becomes 0; endMargin then uses the height just measured.
      updateContentMargin();
      if (layoutParams != null) {
        startMargin = layoutParams.bottomMargin;
      }
      endMargin = -contentHeight;
    }
  }
}
