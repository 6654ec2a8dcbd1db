/*
 * Converts between a state enumeration constant, its two-letter postal code and its display name,
 * and wraps one constant in a value object. The static methods do the work:
 * usaStateAbbreviationForState and usaStateEnumerationForAbbreviation are inverse switch tables,
 * so "TX" goes to usaState_Texas and back to "TX". usaStateNameForState loads the display name
 * from Android string resources. The instance methods pass the wrapped constant to those static
 * methods, and equals and hashCode depend only on that constant, so instances can act as set
 * members or map keys.
 */
package com.rensatec.compassBuzz.model.billpayments;

import android.app.Application;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;

/**
 * Value object around a single enum constant; two instances holding the same constant are equal
 * and hash alike.
 */
public class USAState {

    /**
     * The only state of an instance; it is assigned in the constructor and no method reassigns it.
     */
    private InternalConstants.UsState state;

    /**
     * Constructs an USAState.
     */
    public USAState(InternalConstants.UsState state) {
        super();
        // No null check is made, so a null state is stored as is; equals and hashCode accept it,
        // but usaStateAbbreviation and usaStateName then throw NullPointerException from their
        // switch.
        this.state = state;
    }


    /**
     * USAState abbreviation for state.
     */
    public static String usaStateAbbreviationForState(InternalConstants.UsState state) {
        // A switch on a null enum value throws NullPointerException before any case is tested.
        // Cases here follow the order of state names, while the reverse method lists them by
        // abbreviation; order does not affect the result.
        switch (state) {
            case usaState_Alabama:
                return "AL";
            case usaState_Alaska:
                return "AK";
            case usaState_Arizona:
                return "AZ";
            case usaState_Arkansas:
                return "AR";
            case usaState_California:
                return "CA";
            case usaState_Colorado:
                return "CO";
            case usaState_Connecticut:
                return "CT";
            case usaState_Delaware:
                return "DE";
            // The District of Columbia is handled like a state, and "DC" maps back to this same
            // constant in usaStateEnumerationForAbbreviation.
            case usaState_DistrictOfColumbia:
                return "DC";
            case usaState_Florida:
                return "FL";
            case usaState_Georgia:
                return "GA";
            case usaState_Hawaii:
                return "HI";
            case usaState_Idaho:
                return "ID";
            case usaState_Illinois:
                return "IL";
            case usaState_Indiana:
                return "IN";
            case usaState_Iowa:
                return "IA";
            case usaState_Kansas:
                return "KS";
            case usaState_Kentucky:
                return "KY";
            case usaState_Louisiana:
                return "LA";
            case usaState_Maine:
                return "ME";
            case usaState_Maryland:
                return "MD";
            case usaState_Massachusetts:
                return "MA";
            case usaState_Michigan:
                return "MI";
            case usaState_Minnesota:
                return "MN";
            case usaState_Mississippi:
                return "MS";
            case usaState_Missouri:
                return "MO";
            case usaState_Montana:
                return "MT";
            case usaState_Nebraska:
                return "NE";
            case usaState_Nevada:
                return "NV";
            case usaState_NewHampshire:
                return "NH";
            case usaState_NewJersey:
                return "NJ";
            case usaState_NewMexico:
                return "NM";
            case usaState_NewYork:
                return "NY";
            case usaState_NorthCarolina:
                return "NC";
            case usaState_NorthDakota:
                return "ND";
            case usaState_Ohio:
                return "OH";
            case usaState_Oklahoma:
                return "OK";
            case usaState_Oregon:
                return "OR";
            case usaState_Pennsylvania:
                return "PA";
            case usaState_RhodeIsland:
                return "RI";
            case usaState_SouthCarolina:
                return "SC";
            case usaState_SouthDakota:
                return "SD";
            case usaState_Tennessee:
                return "TN";
            case usaState_Texas:
                return "TX";
            case usaState_Utah:
                return "UT";
            case usaState_Vermont:
                return "VT";
            case usaState_Virginia:
                return "VA";
            case usaState_Washington:
                return "WA";
            case usaState_WestVirginia:
                return "WV";
            case usaState_Wisconsin:
                return "WI";
            case usaState_Wyoming:
                return "WY";
            case usaState_Unknown:
                // Unknown gives the empty string, and the "" case of
                // usaStateEnumerationForAbbreviation turns it back into Unknown, so the round trip
                // holds for this constant too.
                return "";
        }
        // javac requires a return after a switch statement over an enum because it is not treated
        // as exhaustive; only a constant with no case above reaches this line, and it gets null.
        return null;
    }

    /**
     * USAState enumeration for an abbreviation.
     */
    public static InternalConstants.UsState usaStateEnumerationForAbbreviation(String abbreviation) {
        // Any abbreviation that matches no case, including lowercase forms such as "al", falls
        // through with this initial value and comes back as Unknown.
        InternalConstants.UsState usaStateEnum = InternalConstants.UsState.usaState_Unknown;
        // A String switch matches with equals, so only exact uppercase two-letter text is
        // recognized; for example " TX" with a leading space matches no case and stays Unknown. A
        // null abbreviation throws NullPointerException here.
        switch (abbreviation) {
            case "AL":
                usaStateEnum = InternalConstants.UsState.usaState_Alabama;
                // Each break ends the case; without this one, "AL" would fall into the next case
                // and return usaState_Alaska.
                break;
            case "AK":
                usaStateEnum = InternalConstants.UsState.usaState_Alaska;
                break;
            case "AR":
                usaStateEnum = InternalConstants.UsState.usaState_Arkansas;
                break;
            case "AZ":
                usaStateEnum = InternalConstants.UsState.usaState_Arizona;
                break;
            case "CA":
                usaStateEnum = InternalConstants.UsState.usaState_California;
                break;
            case "CO":
                usaStateEnum = InternalConstants.UsState.usaState_Colorado;
                break;
            case "CT":
                usaStateEnum = InternalConstants.UsState.usaState_Connecticut;
                break;
            case "DC":
                usaStateEnum = InternalConstants.UsState.usaState_DistrictOfColumbia;
                break;
            case "DE":
                usaStateEnum = InternalConstants.UsState.usaState_Delaware;
                break;
            case "FL":
                usaStateEnum = InternalConstants.UsState.usaState_Florida;
                break;
            case "GA":
                usaStateEnum = InternalConstants.UsState.usaState_Georgia;
                break;
            case "HI":
                usaStateEnum = InternalConstants.UsState.usaState_Hawaii;
                break;
            case "IA":
                usaStateEnum = InternalConstants.UsState.usaState_Iowa;
                break;
            case "ID":
                usaStateEnum = InternalConstants.UsState.usaState_Idaho;
                break;
            case "IL":
                usaStateEnum = InternalConstants.UsState.usaState_Illinois;
                break;
            case "IN":
                usaStateEnum = InternalConstants.UsState.usaState_Indiana;
                break;
            case "KS":
                usaStateEnum = InternalConstants.UsState.usaState_Kansas;
                break;
            case "KY":
                usaStateEnum = InternalConstants.UsState.usaState_Kentucky;
                break;
            case "LA":
                usaStateEnum = InternalConstants.UsState.usaState_Louisiana;
                break;
            case "MA":
                usaStateEnum = InternalConstants.UsState.usaState_Massachusetts;
                break;
            case "MD":
                usaStateEnum = InternalConstants.UsState.usaState_Maryland;
                break;
            case "ME":
                usaStateEnum = InternalConstants.UsState.usaState_Maine;
                break;
            case "MI":
                usaStateEnum = InternalConstants.UsState.usaState_Michigan;
                break;
            case "MN":
                usaStateEnum = InternalConstants.UsState.usaState_Minnesota;
                break;
            case "MO":
                usaStateEnum = InternalConstants.UsState.usaState_Missouri;
                break;
            case "MS":
                usaStateEnum = InternalConstants.UsState.usaState_Mississippi;
                break;
            case "MT":
                usaStateEnum = InternalConstants.UsState.usaState_Montana;
                break;
            case "NC":
                usaStateEnum = InternalConstants.UsState.usaState_NorthCarolina;
                break;
            case "ND":
                usaStateEnum = InternalConstants.UsState.usaState_NorthDakota;
                break;
            case "NE":
                usaStateEnum = InternalConstants.UsState.usaState_Nebraska;
                break;
            case "NH":
                usaStateEnum = InternalConstants.UsState.usaState_NewHampshire;
                break;
            case "NJ":
                usaStateEnum = InternalConstants.UsState.usaState_NewJersey;
                break;
            case "NM":
                usaStateEnum = InternalConstants.UsState.usaState_NewMexico;
                break;
            case "NV":
                usaStateEnum = InternalConstants.UsState.usaState_Nevada;
                break;
            case "NY":
                usaStateEnum = InternalConstants.UsState.usaState_NewYork;
                break;
            case "OH":
                usaStateEnum = InternalConstants.UsState.usaState_Ohio;
                break;
            case "OK":
                usaStateEnum = InternalConstants.UsState.usaState_Oklahoma;
                break;
            case "OR":
                usaStateEnum = InternalConstants.UsState.usaState_Oregon;
                break;
            case "PA":
                usaStateEnum = InternalConstants.UsState.usaState_Pennsylvania;
                break;
            case "RI":
                usaStateEnum = InternalConstants.UsState.usaState_RhodeIsland;
                break;
            case "SC":
                usaStateEnum = InternalConstants.UsState.usaState_SouthCarolina;
                break;
            case "SD":
                usaStateEnum = InternalConstants.UsState.usaState_SouthDakota;
                break;
            case "TN":
                usaStateEnum = InternalConstants.UsState.usaState_Tennessee;
                break;
            case "TX":
                usaStateEnum = InternalConstants.UsState.usaState_Texas;
                break;
            case "UT":
                usaStateEnum = InternalConstants.UsState.usaState_Utah;
                break;
            case "VA":
                usaStateEnum = InternalConstants.UsState.usaState_Virginia;
                break;
            case "VT":
                usaStateEnum = InternalConstants.UsState.usaState_Vermont;
                break;
            case "WA":
                usaStateEnum = InternalConstants.UsState.usaState_Washington;
                break;
            case "WI":
                usaStateEnum = InternalConstants.UsState.usaState_Wisconsin;
                break;
            case "WV":
                usaStateEnum = InternalConstants.UsState.usaState_WestVirginia;
                break;
            case "WY":
                usaStateEnum = InternalConstants.UsState.usaState_Wyoming;
                break;
            // The empty string yields Unknown, as any other unmatched text does.
            case "":
                usaStateEnum = InternalConstants.UsState.usaState_Unknown;
                break;
        }
        // Single exit point, so the method never returns null for a non-null abbreviation.
        return usaStateEnum;
    }


    /**
     * USAState name for state.
     */
    public static String usaStateNameForState(InternalConstants.UsState state) {
        // The Application is fetched before the switch on every call, even for Unknown; its
        // getString resolves text for the device's current locale, so the returned names are not
        // fixed strings.
        Application application = BuzzApplication.from(BuzzApplication.getAppContext());
        // A null state reaches this switch after the Application lookup and throws
        // NullPointerException.
        switch (state) {
            case usaState_Alabama:
                return application.getString(R.string.USA_STATE_ALABAMA);
            case usaState_Alaska:
                return application.getString(R.string.USA_STATE_ALASKA);
            case usaState_Arizona:
                return application.getString(R.string.USA_STATE_ARIZONA);
            case usaState_Arkansas:
                return application.getString(R.string.USA_STATE_ARKANSAS);
            case usaState_California:
                return application.getString(R.string.USA_STATE_CALIFORNIA);
            case usaState_Colorado:
                return application.getString(R.string.USA_STATE_COLORADO);
            case usaState_Connecticut:
                return application.getString(R.string.USA_STATE_CONNECTICUT);
            case usaState_Delaware:
                return application.getString(R.string.USA_STATE_DELAWARE);
            case usaState_DistrictOfColumbia:
                return application.getString(R.string.USA_STATE_DISTRICT_OF_COLUMBIA);
            case usaState_Florida:
                return application.getString(R.string.USA_STATE_FLORIDA);
            case usaState_Georgia:
                return application.getString(R.string.USA_STATE_GEORGIA);
            case usaState_Hawaii:
                return application.getString(R.string.USA_STATE_HAWAII);
            case usaState_Idaho:
                return application.getString(R.string.USA_STATE_IDAHO);
            case usaState_Illinois:
                return application.getString(R.string.USA_STATE_ILLINOIS);
            case usaState_Indiana:
                return application.getString(R.string.USA_STATE_INDIANA);
            case usaState_Iowa:
                return application.getString(R.string.USA_STATE_IOWA);
            case usaState_Kansas:
                return application.getString(R.string.USA_STATE_KANSAS);
            case usaState_Kentucky:
                return application.getString(R.string.USA_STATE_KENTUCKY);
            case usaState_Louisiana:
                return application.getString(R.string.USA_STATE_LOUISIANA);
            case usaState_Maine:
                return application.getString(R.string.USA_STATE_MAINE);
            case usaState_Maryland:
                return application.getString(R.string.USA_STATE_MARYLAND);
            case usaState_Massachusetts:
                return application.getString(R.string.USA_STATE_MASSACHUSSETS);
            case usaState_Michigan:
                return application.getString(R.string.USA_STATE_MICHIGAN);
            case usaState_Minnesota:
                return application.getString(R.string.USA_STATE_MINNESOTA);
            case usaState_Mississippi:
                return application.getString(R.string.USA_STATE_MISSISSIPI);
            case usaState_Missouri:
                return application.getString(R.string.USA_STATE_MISSOURI);
            case usaState_Montana:
                return application.getString(R.string.USA_STATE_MONTANA);
            case usaState_Nebraska:
                return application.getString(R.string.USA_STATE_NEBRASKA);
            case usaState_Nevada:
                return application.getString(R.string.USA_STATE_NEVADA);
            case usaState_NewHampshire:
                return application.getString(R.string.USA_STATE_NEW_HAMPSHIRE);
            case usaState_NewJersey:
                return application.getString(R.string.USA_STATE_NEW_JERSEY);
            case usaState_NewMexico:
                return application.getString(R.string.USA_STATE_NEW_MEXICO);
            case usaState_NewYork:
                return application.getString(R.string.USA_STATE_NEW_YORK);
            case usaState_NorthCarolina:
                return application.getString(R.string.USA_STATE_NORTH_CAROLINA);
            case usaState_NorthDakota:
                return application.getString(R.string.USA_STATE_NORTH_DAKOTA);
            case usaState_Ohio:
                return application.getString(R.string.USA_STATE_OHIO);
            case usaState_Oklahoma:
                return application.getString(R.string.USA_STATE_OKLAHOMA);
            case usaState_Oregon:
                return application.getString(R.string.USA_STATE_OREGON);
            case usaState_Pennsylvania:
                return application.getString(R.string.USA_STATE_PENNSYLVANIA);
            case usaState_RhodeIsland:
                return application.getString(R.string.USA_STATE_RHODE_ISLAND);
            case usaState_SouthCarolina:
                return application.getString(R.string.USA_STATE_SOUTH_CAROLINA);
            case usaState_SouthDakota:
                return application.getString(R.string.USA_STATE_SOUTH_DAKOTA);
            case usaState_Tennessee:
                return application.getString(R.string.USA_STATE_TENNESSEE);
            case usaState_Texas:
                return application.getString(R.string.USA_STATE_TEXAS);
            case usaState_Utah:
                return application.getString(R.string.USA_STATE_UTAH);
            case usaState_Vermont:
                return application.getString(R.string.USA_STATE_VERTMONT);
            case usaState_Virginia:
                return application.getString(R.string.USA_STATE_VIRGINIA);
            case usaState_Washington:
                return application.getString(R.string.USA_STATE_WASHINGTON);
            case usaState_WestVirginia:
                return application.getString(R.string.USA_STATE_WEST_VIRGINIA);
            case usaState_Wisconsin:
                return application.getString(R.string.USA_STATE_WISCONSIN);
            case usaState_Wyoming:
                return application.getString(R.string.USA_STATE_WYOMING);
            case usaState_Unknown:
                // Unknown returns the text stored under this resource rather than a state name, so
                // callers get display text instead of null or an empty string.
                return application.getString(R.string.MAKE_INTERNATIONAL_TRANSFER_ACTIVATE_STATE);
        }
        // As in usaStateAbbreviationForState, only a constant with no case above reaches this
        // line, and it gets null.
        return null;
    }


    /**
     * Checks equality with another object.
     * <p>
     * Two objects are considered as equal if they are both USAState objects
     * with the same state.
     *
     * @param object object to compare with
     * @return true if both objects are equal
     */
    @Override
    public boolean equals(Object object) {
        // instanceof is false for null, so equals(null) returns false; an instance of a subclass
        // of USAState also passes this test.
        if (object instanceof USAState) {
            USAState other = (USAState) object;
            // Enum constants are singletons, so reference comparison is the correct equality test;
            // two objects that both wrap null also compare equal here.
            if (this.state == other.state) {
                return true;
            }
        }
        return false;
    }


    /**
     * Returns the UsState state represented in the object.
     *
     * @return UsState
     */
    public InternalConstants.UsState getUSAStateEnum() {
        // May return null if the object was constructed with a null state.
        return state;
    }


    /**
     * Derives the hash from the wrapped state, consistent with equals, so two equal USAState
     * objects get the same hash code.
     */
    @Override
    public int hashCode() {
        // A null state hashes to 0, which keeps two equal null-state objects on the same hash
        // code.
        return state == null ? 0 : state.hashCode();
    }


    /**
     * USAState abbreviation.
     */
    public String usaStateAbbreviation() {
        // Unknown gives "", and a null state throws NullPointerException inside the static method.
        return USAState.usaStateAbbreviationForState(state);
    }


    /**
     * USAState name.
     */
    public String usaStateName() {
        // Depends on the application context through usaStateNameForState, so the result follows
        // the current locale; Unknown returns the fallback resource text.
        return USAState.usaStateNameForState(state);
    }
}
