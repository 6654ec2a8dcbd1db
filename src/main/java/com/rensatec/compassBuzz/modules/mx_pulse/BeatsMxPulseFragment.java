/*
 * Shows a scrolling list of beats, each as a card with date, title, text and a template-specific
 * image, and opens a detail fragment when a card is tapped. onViewCreated uses the beats held by
 * the session manager when present; otherwise it creates a presenter, and the list is filled when
 * showBeats is called through the BeatsView interface. An empty list passed to showBeats gets a
 * single default intro card. Tapping a card records an analytics link chosen by template, then
 * navigates to an MxPulseFragment carrying the beat's description and the merchant name of its
 * selected item.
 */
package com.rensatec.compassBuzz.modules.mx_pulse;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.tools.Formatters;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.modules.mx_pulse.presenter.BeatsPresenter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BeatsMxPulseFragment extends BaseFragment implements BeatsPresenter.BeatsView {

    public static BeatsMxPulseFragment newInstance() {
        return new BeatsMxPulseFragment();
    }

    public BeatsPresenter presenter;
    /**
     * Static, so shared by every instance; each bind overwrites it with the items of the beat just
     * bound, so it reflects whichever card was bound last.
     */
    private static List<Beat> currentBeats;

    @BindView(R.id.mxpulse_bites_list)
    protected RecyclerView mxpulse_bites_list;

    BitesMxPulseAdapter adapter;

    @Override
    protected void injectComponent(FragmentNavigator navigator) {
    }

    @BindView(R.id.linearLayout)
    protected LinearLayout linearLayout;


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_bites_mx_pulse;
    }


    @Override
    public Object getNavigationKey() {
        return getString(R.string.TITLE_INSIGHTS);
    }

    @Override
    public void onResume() {
        // The screen state is tracked before the base class resumes.
        matTracker.trackState("Insights");
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        List<Beat> subscritpions = new ArrayList<>();

        // repository.getBeats() is called twice here; both calls must return the same
        // list for the adapter to get what the null check saw.
        if (sessionManager.getBeats() == null) {
            // With no cached beats, the presenter is registered for lifecycle callbacks, and the
            // adapter is created later in showBeats rather than here.
            presenter = new BeatsPresenter(getActivityModel(), this, this);
            setLifecycleCallbacks(presenter);
        } else {
            // With cached beats, the list is populated at once and no presenter is created.
            mxpulse_bites_list.setLayoutManager(new LinearLayoutManager(getContext()));
            adapter = new BitesMxPulseAdapter(getActivity(), sessionManager.getBeats());
            mxpulse_bites_list.setAdapter(adapter);
        }

        analyticsTracker.addSection("mx pulse insights");
        analyticsTracker.trackInformation(linearLayout);
    }

    @Override
    public void showBeats(List<Beat> beats) {

        // Set on each call because this is where the presenter route first gives the list its
        // layout manager and adapter.
        mxpulse_bites_list.setLayoutManager(new LinearLayoutManager(getContext()));

        // beats is changed in place, so the caller must pass a list that supports add; the intro
        // card is dated today as day, full month name and four-digit year.
        if(beats.isEmpty()) {
            Date today = Formatters.DateUtils.currentDateTime();
            ArrayList<Beat> defaultIntroList = new ArrayList<>();
            defaultIntroList.add(new Beat(getString(R.string.BEAT_COMPANY_DEFAULT_INTRO) , "", "", "", "", ""));

            // "DefaultIntro" is the same key the adapter and trackBiteClick match to pick the
            // intro image, label and analytics link.
            Beat beatDefaultIntro =  new Beat("", getString(R.string.BEAT_DESCRIPTION_DEFAULT_INTRO), "DefaultIntro", getString(R.string.BEAT_TITLE_DEFAULT_INTRO), Formatters.DateFormatter.getInstance(today).formatLocal("dd MMMM yyyy"), defaultIntroList);
            beats.add(beatDefaultIntro);
        }

        adapter = new BitesMxPulseAdapter(getActivity(), beats);
        mxpulse_bites_list.setAdapter(adapter);
    }

    class BitesMxPulseAdapter extends RecyclerView.Adapter<BitesMxPulseAdapter.BitesMxPulseViewHolder> {
        private Context context;
        /**
         * Held by reference, so the adapter shows the very list passed in, including an intro beat
         * added by showBeats.
         */
        List<Beat> bites;

        public class BitesMxPulseViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.bite_date)
            protected TextView bite_date;

            @BindView(R.id.bite_title)
            protected TextView bite_title;

            @BindView(R.id.bite_text)
            protected TextView bite_text;

            @BindView(R.id.bite_image)
            protected ImageView bite_image;

            @BindView(R.id.bite_learn_more)
            protected TextView bite_learn_more;

            @BindView(R.id.bite_card)
            protected ConstraintLayout bite_card;

            @BindView(R.id.beat_new)
            protected TextView beat_new;

            BitesMxPulseViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        BitesMxPulseAdapter(Context context, List<Beat> bites) {
            this.context = context;
            this.bites = bites;
        }

        @Override
        public BitesMxPulseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_bites_mx_pulse, parent, false);
            return new BitesMxPulseViewHolder(view);
        }

        @Override
        public void onBindViewHolder(BitesMxPulseViewHolder holder, final int position) {
            currentBeats = bites.get(position).getItems();
            holder.bite_date.setText(bites.get(position).getDate());

            if(bites.get(position).getTemplate().equals("DefaultIntro")) {
                holder.bite_title.setText(bites.get(position).getTitle());
            } else {
                // Titles other than the intro are lowered except for their first letter before
                // capitalizeEachWord runs, so "PRICE UP" is passed on as "Price up"; the title
                // must be non-empty, as substring(0, 1) throws on an empty string.
                holder.bite_title.setText(StringUtils.capitalizeEachWord(bites.get(position).getTitle().substring(0, 1).toUpperCase() + bites.get(position).getTitle().substring(1).toLowerCase()));
            }

            holder.bite_text.setText(bites.get(position).getDescription());

            // Each known template picks an image; only DefaultIntro also shows the beat_new label,
            // and unknown templates set neither.
            switch (bites.get(position).getTemplate()) {
                case "SubscriptionPriceIncrease":
                    holder.bite_image.setBackgroundResource(R.drawable.bite_increase_amount);
                    break;
                case "SubscriptionDetected":
                    holder.bite_image.setBackgroundResource(R.drawable.bite_new_subscription);
                    break;
                case "BillAmountNotStandard":
                    holder.bite_image.setBackgroundResource(R.drawable.bite_billpayment);
                    break;
                case "NewSubscription":
                    holder.bite_image.setBackgroundResource(R.drawable.bite_new_subscription);
                    break;
                case "DefaultIntro":
                    holder.bite_image.setBackgroundResource(R.drawable.beat_default_intro);
                    holder.beat_new.setVisibility(View.VISIBLE);
                    holder.beat_new.setText(getString(R.string.BEAT_DEFAULT_JUST_FOR_YOU));
                    break;
                default:
                    break;
            }

            // The lambda captures the position given at bind time, so a click opens whichever beat
            // held that position when the card was last bound.
            holder.bite_card.setOnClickListener(view -> onBiteClicked(position, view));
        }

        private void onBiteClicked(int position, View view) {
            openBite(bites.get(position));
        }

        @Override
        public int getItemCount() {
            return bites.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Each beat's getPosition value becomes its view type; onCreateViewHolder ignores the
            // type and inflates the same layout for all.
            return bites.get(position).getPosition();
        }
    }

    public void trackBiteClick(Beat beat) {
        String section = "mx pulse insights";

        // Template names match the adapter's cases; any other template records nothing.
        switch (beat.getTemplate()) {
            case "NewSubscription":
                analyticsTracker.trackInternalLink("new sub learn more", section);
                break;
            case "SubscriptionPriceIncrease":
                analyticsTracker.trackInternalLink("sub amt increase learn more", section);
                break;
            case "BillAmountNotStandard":
                analyticsTracker.trackInternalLink("bp learn more", section);
                break;
            case "SubscriptionDetected":
                analyticsTracker.trackInternalLink("sub amt detected learn more", section);
                break;
            case "DefaultIntro":
                analyticsTracker.trackInternalLink("welcome learn more", section);
                break;
        }
    }

    public void openBite(Beat beat) {

        // The click is tracked before navigation starts.
        trackBiteClick(beat);
        // setArguments below installs the bundle built here as this fragment's arguments, in place
        // of any bundle newInstance may have set.
        MxPulseFragment mxPulseFragment = MxPulseFragment.newInstance(beat.getTemplate(), beat);

        Bundle bundle = new Bundle();
        bundle.putString("beat_description", beat.getDescription());
        // beat.getIndex() must be a valid index into beat.getItems(); that entry supplies the
        // merchant name.
        Beat selectedBeat = beat.getItems().get(beat.getIndex());
        bundle.putString("merchant_name", selectedBeat.getMerchantName());

        mxPulseFragment.setArguments(bundle);
        fragmentNavigator.navigateTo(mxPulseFragment);
    }

    @Override
    public Section getSection() {
        return null;
    }

    @Override
    public String getSavedStateKey() {
        return null;
    }
}
