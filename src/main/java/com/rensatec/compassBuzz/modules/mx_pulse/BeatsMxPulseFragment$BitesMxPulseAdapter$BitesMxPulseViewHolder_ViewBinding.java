/*
 * Copies seven views from an item layout into the view holder's fields and clears them again on
 * unbind. Each lookup is optional, so a layout lacking one of the ids leaves that field null
 * instead of failing, and code reading the holder must allow for that.
 */
package com.rensatec.compassBuzz.modules.mx_pulse;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;

public class BeatsMxPulseFragment$BitesMxPulseAdapter$BitesMxPulseViewHolder_ViewBinding implements Unbinder {
  private BeatsMxPulseFragment.BitesMxPulseAdapter.BitesMxPulseViewHolder target;

  /**
   * Each lookup searches source's view tree by id and casts to the given class; the quoted name
   * labels the error raised when a found view has the wrong type.
   */
  public BeatsMxPulseFragment$BitesMxPulseAdapter$BitesMxPulseViewHolder_ViewBinding(BeatsMxPulseFragment.BitesMxPulseAdapter.BitesMxPulseViewHolder target,
      View source) {
    this.target = target;

    target.bite_date = Utils.findOptionalViewAsType(source, R.id.bite_date, "field 'bite_date'", TextView.class);
    target.bite_title = Utils.findOptionalViewAsType(source, R.id.bite_title, "field 'bite_title'", TextView.class);
    target.bite_text = Utils.findOptionalViewAsType(source, R.id.bite_text, "field 'bite_text'", TextView.class);
    target.bite_image = Utils.findOptionalViewAsType(source, R.id.bite_image, "field 'bite_image'", ImageView.class);
    target.bite_learn_more = Utils.findOptionalViewAsType(source, R.id.bite_learn_more, "field 'bite_learn_more'", TextView.class);
    target.bite_card = Utils.findOptionalViewAsType(source, R.id.bite_card, "field 'bite_card'", ConstraintLayout.class);
    target.beat_new = Utils.findOptionalViewAsType(source, R.id.beat_new, "field 'beat_new'", TextView.class);
  }

  @Override
  public void unbind() {
    BeatsMxPulseFragment.BitesMxPulseAdapter.BitesMxPulseViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bite_date = null;
    target.bite_title = null;
    target.bite_text = null;
    target.bite_image = null;
    target.bite_learn_more = null;
    target.bite_card = null;
    target.beat_new = null;
  }
}
