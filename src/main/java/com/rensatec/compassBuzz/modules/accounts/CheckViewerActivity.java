/*
 * Reads a selected check image, a list of check images, a list index and an account from the
 * launching Intent, and passes them to a CheckViewerFragment as arguments. onCreate decodes the
 * two JSON extras with Gson into static fields. getDefaultFragment later reads those fields, so it
 * depends on onCreate having filled them first.
 */
package com.rensatec.compassBuzz.modules.accounts;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseFragmentActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.deposits.CheckImages;
import com.rensatec.compassBuzz.modules.accounts.process.CheckImagesViewerSBAProcess;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class CheckViewerActivity extends BaseFragmentActivity {
      public CompassAccount account;
      /**
       * Static, so these values outlive this activity instance and are shared by every instance
       * and by any code that reads them.
       */
      public static ArrayList<CheckImages> checkImagesList;
    public static  int listId;
    public static CheckImages checkImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        ButterKnife.bind(this);
        Gson gson = new Gson();
        // Falls back to 0 when the intent has no "listId" extra.
        listId = getIntent().getIntExtra("listId",0);
        checkImage =  gson.fromJson(getIntent().getStringExtra("img_model"),CheckImages.class);
        // The TypeToken keeps the generic element type, so Gson builds CheckImages objects rather
        // than untyped maps; a missing extra yields null.
        checkImagesList =  gson.fromJson(getIntent().getStringExtra("img_list"), new TypeToken<ArrayList<CheckImages>>(){}.getType());
         account = (CompassAccount) getIntent().getSerializableExtra("account");

        String logMessage = "print Value "+account;
    }

    @Override
    public BaseFragment getDefaultFragment() {
        // The process is built for this account and resumed, and its tag is stored with the
        // arguments through saveScreenId.
        BaseProcess process = new CheckImagesViewerSBAProcess(account);
        process.onResume2();
        CheckViewerFragment checkViewerFragment = CheckViewerFragment.newInstance();


        Bundle bundle = new Bundle();
        // The fragment must read these exact keys; this one is "listID", not the intent's
        // "listId".
        bundle.putInt("listID",listId);
        // putSerializable only compiles here because ArrayList and CheckImages are Serializable.
        bundle.putSerializable("checkImagesList",checkImagesList);
        bundle.putSerializable("CheckImageID",checkImage);
        bundle.putSerializable("account",account);

        checkViewerFragment.saveScreenId(bundle, process.getTag());
        checkViewerFragment.setArguments(bundle);
        return checkViewerFragment;
    }

    @Override
    public void injectComponent(ActivityComponent component) {
        component.injectCheckViewerActivity(this);
    }
}
