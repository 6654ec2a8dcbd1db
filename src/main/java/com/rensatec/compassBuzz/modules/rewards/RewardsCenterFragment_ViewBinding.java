/*
 * Connects a RewardsCenterFragment to its layout. The constructor finds the list view, stores it
 * in the fragment's listView field, and installs an item-click listener that passes only the
 * clicked position to the fragment's onItemClick. unbind may run once; it clears the field and
 * removes the listener from the view kept here.
 */
package com.rensatec.compassBuzz.modules.rewards;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;

/**
 * <p>Class that finds and view and bind listener to the view</p>
 */
public class
  RewardsCenterFragment_ViewBinding implements Unbinder
{
  private RewardsCenterFragment      target;
  private View                               listView;

  public
  RewardsCenterFragment_ViewBinding(
    final RewardsCenterFragment rewardsCenterFragment,
    View                                source)
  {
    this.target = rewardsCenterFragment;
    View view;
    view             = Utils.findRequiredView(source, R.id.listView,
      "field 'listView' and method 'onItemClick'");
    rewardsCenterFragment.listView = Utils.castView(view, R.id.listView,
      "field 'listView'", ListView.class);
    // The view is kept separately so unbind can still remove the listener after the fragment's
    // field is cleared.
    this.listView   = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener()
    {
      @Override
      public void
      onItemClick(
        AdapterView<?> adapterView,
        View           itemView,
        int            position,
        long           id)
      {
        rewardsCenterFragment.onItemClick(position);
      }
    });
  }

  @Override
  public void
  unbind()
  {
    RewardsCenterFragment rewardsCenterFragment = this.target;
    if (rewardsCenterFragment == null)
    {
        throw new IllegalStateException("Bindings already cleared.");
    }
    else
    {
      // Nulling target first makes a repeated unbind throw at the check above.
      this.target = null;
      rewardsCenterFragment.listView = null;
      ((AdapterView<?>) this.listView).setOnItemClickListener(null);
      this.listView = null;
    }
  }
}
