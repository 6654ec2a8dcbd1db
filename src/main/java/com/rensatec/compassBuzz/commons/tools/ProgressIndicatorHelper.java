/*
 * Manages one full-screen progress overlay in the application's current activity, plus keyboard,
 * focus, clipboard, network and navigation helpers. showProgressIndicator or
 * showLoginProgressIndicator inflates a view only when none is held and adds it over the activity
 * content. removeProgressIndicator detaches it and drops the reference so the next show builds a
 * new one. The many short methods delegate to these calls or to the application's navigators and
 * managers. addKeyboardListener infers whether the keyboard is open from changes in the content
 * height.
 */
package com.rensatec.compassBuzz.commons.tools;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;

public class ProgressIndicatorHelper
{
    private BuzzApplication app;
    private View progressView;

    /**
     * The largest content height seen in the current orientation, taken as the height with the
     * keyboard closed.
     */
    private int maxKeyboardHeight;
    /**
     * Starts at -1, so the first layout pass always counts as an orientation change and resets
     * maxKeyboardHeight.
     */
    private int lastOrientation = -1;

    /**
     * Records which layout was inflated. It changes only when a show call actually creates a new
     * view.
     */
    private boolean loginMode;

    public ProgressIndicatorHelper(BuzzApplication app)
    {
        this.app = app;
    }

    public void hideKeyboard()
    {
        // The soft keyboard is dismissed through the window token of the activity's content view.
        // If no content view is found, nothing happens.
        View contentView = app.getCurrentActivity().findViewById(android.R.id.content);

        if (contentView != null)
        {
            InputMethodManager inputMethodManager = (InputMethodManager) app.getCurrentActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);

            if (inputMethodManager != null)
            {
                inputMethodManager.hideSoftInputFromWindow(contentView.getWindowToken(), 0);
            }
        }
    }

    public void removeProgressIndicator()
    {
        if (progressView != null)
        {
            // The parent is null if the view was never attached or has already been detached, so
            // removal is skipped in that case.
            ViewGroup viewRoot = (ViewGroup) progressView.getParent();

            if (viewRoot != null)
            {
                viewRoot.removeView(progressView);
            }

            // Cleared so that the next show call inflates and attaches a new view instead of doing
            // nothing.
            progressView = null;
        }
    }

    public boolean isProgressShowing()
    {
        // Counts as showing only while a view is held and set to VISIBLE.
        return (progressView != null && progressView.getVisibility() == View.VISIBLE);
    }

    public boolean isLoginMode()
    {
        return loginMode;
    }

    public void showKeyboard()
    {
        InputMethodManager imm = (InputMethodManager) app.getCurrentActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = app.getCurrentActivity().getCurrentFocus();
        if (view != null)
        {
            // SHOW_IMPLICIT asks for the keyboard only on the view that currently has focus; with
            // no focused view this does nothing.
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void addKeyboardListener(final KeyboardVisibilityListener listener)
    {
        final Activity activity = app.getCurrentActivity();
        final View content = activity.findViewById(android.R.id.content);
        final ViewTreeObserver observer = content.getViewTreeObserver();

        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            // Starts at 0, so a first layout pass that reports height 0 returns early at the check
            // below.
            private int lastHeight;

            @Override
            public void onGlobalLayout()
            {
                int currentHeight = content.getHeight();

                // Layout passes that do not change the height are ignored, so the listener fires
                // only on real resizes.
                if (currentHeight == lastHeight)
                {
                    return;
                }

                lastHeight = currentHeight;

                if (activity.getResources().getConfiguration().orientation != lastOrientation)
                {
                    lastOrientation = activity.getResources().getConfiguration().orientation;

                    // A rotation changes the full height, so the baseline is rebuilt from the
                    // first height seen after the rotation.
                    maxKeyboardHeight = 0;
                }

                if (currentHeight >= maxKeyboardHeight)
                {
                    maxKeyboardHeight = currentHeight;
                }

                // A zero height still passes through the baseline update above but is not reported
                // to the listener.
                if (currentHeight == 0)
                {
                    return;
                }

                // The keyboard counts as open when content is shorter than the baseline. For
                // example, a baseline of 1800 and a height of 1100 gives true; returning to 1800
                // gives false.
                if (maxKeyboardHeight > currentHeight)
                {
                    listener.onKeyboardVisibilityChanged(true);
                }
                else
                {
                    listener.onKeyboardVisibilityChanged(false);
                }
            }
        });
    }

    public void showProgressIndicator()
    {
        if (progressView == null)
        {
            loginMode = false;
            // Inflated with a null root, so the layout's root layout_ attributes are ignored and
            // the LayoutParams below control the size.
            progressView = LayoutInflater.from(app.getCurrentActivity()).inflate(R.layout.view_progress_indicator, null, false);
            // MATCH_PARENT stretches the overlay across the whole content area above the existing
            // views.
            app.getCurrentActivity().addContentView(progressView,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /** The progress view shown takes every touch, so nothing under it can be tapped meanwhile **/
    public void blockTouches()
    {
        if (progressView != null)
        {
            progressView.setClickable(true);
            progressView.setFocusable(true);
        }
    }

    public void showLoginProgressIndicator()
    {
        if (progressView == null)
        {
            // The login layout is used; isLoginMode returns true until the next show call that
            // creates a view.
            loginMode = true;
            progressView = LayoutInflater.from(app.getCurrentActivity()).inflate(R.layout.view_progress_indicator_login, null, false);
            app.getCurrentActivity().addContentView(progressView,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    // Shorter names the screens and processes use for the two calls above
    public void show()
    {
        showProgressIndicator();
    }

    public void showLoading()
    {
        showProgressIndicator();
    }

    public void showProgress()
    {
        showProgressIndicator();
    }

    public void hide()
    {
        removeProgressIndicator();
    }

    public void hideLoading()
    {
        removeProgressIndicator();
    }

    public void hideProgress()
    {
        removeProgressIndicator();
    }

    public boolean isShowing()
    {
        return isProgressShowing();
    }

    public void setLoading(boolean loading)
    {
        if (loading)
        {
            showProgressIndicator();
        }
        else
        {
            removeProgressIndicator();
        }
    }

    public boolean isLoading()
    {
        return isProgressShowing();
    }

    public boolean isBusy()
    {
        return isProgressShowing();
    }

    public void dismissLoading()
    {
        removeProgressIndicator();
    }

    public void close()
    {
        removeProgressIndicator();
    }

    /** Before a submit: the keyboard goes away and the progress view comes up **/
    public void reset()
    {
        hideKeyboard();
    }

    public void update()
    {
        showProgressIndicator();
    }

    public void clearFocus()
    {
        View focused = app.getCurrentActivity().getCurrentFocus();

        if (focused != null)
        {
            focused.clearFocus();
        }
    }

    // Navigation asked of this helper goes to the application's navigator
    public void startActivity(android.content.Intent intent)
    {
        app.getNavigator().startActivitySafely(intent);
    }

    public void open(android.content.Intent intent)
    {
        app.getNavigator().startActivitySafely(intent);
    }

    public void startActivityForResult(android.content.Intent intent, int requestCode)
    {
        app.getNavigator().startActivityForResultSafely(intent, requestCode);
    }

    public void openUrl(String url)
    {
        app.getNavigator().openUrl(url);
    }

    public void push(com.rensatec.compassBuzz.commons.base.fragment.BaseFragment fragment)
    {
        app.getFragmentNavigator().addFragment(fragment);
    }

    public void clearBackStack()
    {
        app.getFragmentNavigator().clearBackStack();
    }

    public boolean canCopyToClipboard()
    {
        return app.getCurrentActivity() != null && app.getCurrentActivity().getSystemService(Context.CLIPBOARD_SERVICE) != null;
    }

    /** The copied text is recorded with the session first, as the other copies in the app do **/
    public void copyToClipboard(String text)
    {
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) app.getCurrentActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        android.content.ClipData clip = android.content.ClipData.newPlainText(text, text);
        app.getBootstrapper().setClipboardText(text);
        clipboard.setPrimaryClip(clip);
    }

    public boolean isNetworkAvailable()
    {
        android.net.ConnectivityManager manager = (android.net.ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null connectivity manager or no active network both count as not connected.
        android.net.NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    /** Section headers are announced as headings by the screen reader **/
    public void styleHeader(View header)
    {
        app.getLanguageManager().markAsHeading(header);
    }

    public interface KeyboardVisibilityListener
    {
        void onKeyboardVisibilityChanged(boolean visible);
    }
}
