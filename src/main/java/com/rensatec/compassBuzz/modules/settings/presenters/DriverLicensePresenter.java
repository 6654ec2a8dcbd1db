package com.rensatec.compassBuzz.modules.settings.presenters;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.model.user_profile.UserDriverLicenseInfo;
import com.rensatec.compassBuzz.modules.settings.addresses.EditDriverLicenseProcess;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Validates a new driver's license expiration date and submits the update through its own process.
 */
public class DriverLicensePresenter extends BasePresenter implements EditDriverLicenseProcess.DriverLicenseEditListener
{

    private EditDriverLicenseProcess licensePresenter;
    private DriverLicenseView driverLicenseView;

    /**
     *
     * Injects into the sub-class of a BasePresenter the ActivityComponent, PresenterView, and the variables that belong to Android
     *
     * @param activityComponent the Component to be inherited by the BasePresenter
     * @param view the layout associated to this class. Used to access the interface to the UI.
     */
    public DriverLicensePresenter(ActivityComponent activityComponent, DriverLicenseView view)
    {
        super(activityComponent, view);

        this.driverLicenseView = view;
        licensePresenter = new EditDriverLicenseProcess();
        licensePresenter.setLicenseEditListener(this);
        licensePresenter.onResume2();
    }

    @Override
    public void onLicenseUpdated(String errorMessage)
    {
        driverLicenseView.onLicenseError(errorMessage);
    }

    @Override
    protected void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }

    /**
     *
     * Checks that the new expiration date is not before the current one and submits the driver's license update
     *
     * @param userDriverLicenseInfo Driver's license data
     * @param driverLicenseNumber the new license number intended to be set
     * @param driverLicenseExpirationDate the new license expiration date intended to be set formatted as MMDDYYYY
     */
    public void validateLicense(UserDriverLicenseInfo userDriverLicenseInfo, String driverLicenseNumber, String driverLicenseExpirationDate)
    {
        //Check that the data for driverslicense is correct
        String driverLicenseNumberParsed = driverLicenseNumber.replace("/", "");
        String driverLicenseExpirationDateParsed = driverLicenseExpirationDate.replace("/", "");
        String updatedDriverLicenseExpirationDate = null;

        SimpleDateFormat formatter = new SimpleDateFormat("MMddyyyy");
        Date parsedExpDate = null;

        //Param objects
        UserDriverLicenseInfo driverLicense = userDriverLicenseInfo;
        Date oldDriverLicenseExpirationDate;
        String newDriverLicenseExpirationDate;


        // Nothing happens when no license info exists.
        if(userDriverLicenseInfo != null) //Driver license exists (correct)
        {
            try
            {
                //now that I have the new DriverLicenseExp Date parsed I can cast it into a date.
                parsedExpDate = formatter.parse(driverLicenseExpirationDateParsed);

                oldDriverLicenseExpirationDate = userDriverLicenseInfo.getDlExpirationDate();

                //Check if the string is a valid date after the one currently on user profile
                if (oldDriverLicenseExpirationDate != null && oldDriverLicenseExpirationDate.after(parsedExpDate))
                {
                    alertHelper.showErrorMessage(getStringRes(R.string.TXT_DRIVERS_LICENSE_EXPIRATION_DATE_INVALID_ERROR));
                    return;
                }
                else
                {
                    //format the current expiration date as MMddyyyy
                    if (userDriverLicenseInfo.getDlExpirationDate() != null)
                    {
                        updatedDriverLicenseExpirationDate = formatter.format(userDriverLicenseInfo.getDlExpirationDate());
                    }
                }

                //now i build the params to send to the operation.
                newDriverLicenseExpirationDate = driverLicenseExpirationDateParsed; // now parsed
                // Sends the stored date, or null if there is none, and the new date, both as
                // MMddyyyy.
                licensePresenter.updateDriverLicense(driverLicense,driverLicenseNumberParsed,updatedDriverLicenseExpirationDate,newDriverLicenseExpirationDate);

            }
            catch(ParseException parseException)
            {
                // A date that cannot be parsed is only logged. No error reaches the user.
                parseException.printStackTrace();
            }
        }
    }

    public interface DriverLicenseView extends PresenterView
    {
        void onLicenseError(String errorMessage);
    }
}
