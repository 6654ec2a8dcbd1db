/*
 * Hosts the search help screen by building a SearchHelpFragment from the launching intent's
 * extras. It slides the screen in from the bottom and slides it back down on finish. It also
 * forwards activity results to the fragment so the fragment can read voice recognition output.
 */
package com.rensatec.compassBuzz.modules.search_help;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity;
import com.rensatec.compassBuzz.injection.ActivityComponent;

public class SearchHelpActivity extends BaseActionBarActivity {
	private SearchHelpFragment searchHelpFragment;

	@Override
	public void injectComponent(ActivityComponent component) {
		component.injectSearchHelpActivity(this);
	}
	
	@Override
	public void finish(){
		
		super.finish();
		overridePendingTransition(0, R.anim.slide_from_top_to_bottom);
	}	

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(searchHelpFragment != null) searchHelpFragment.onActivityResult(requestCode, resultCode, data);
	}

	@Override
    public void onBackPressed() {
			// Back press reports RESULT_OK with no data, whereas choosing an entry in the fragment
			// returns result code 243 with a destination extra.
			setResult(RESULT_OK);
			finish();
    }

	@Override
    protected void onCreate(Bundle savedInstanceState) {
		overridePendingTransition(R.anim.slide_from_bottom_to_top, android.R.anim.fade_out);
		super.onCreate(savedInstanceState);        
        setContentView(R.layout.activity_fragment_container);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
		// The intent extras become the fragment's arguments, which is where the fragment reads the
		// "startMicrophone" flag.
		searchHelpFragment = SearchHelpFragment.newInstance();
		searchHelpFragment.setArguments(bundle);
		showFragment(searchHelpFragment);
	}
}
