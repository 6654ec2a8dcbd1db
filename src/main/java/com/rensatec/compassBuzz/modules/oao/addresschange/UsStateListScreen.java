/*
 * Presenter that supplies the list of choices for a US state picker; its view interface adds
 * nothing to PresenterView.
 */
package com.rensatec.compassBuzz.modules.oao.addresschange;

import com.rensatec.compassBuzz.commons.tools.InternalConstants.UsState;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.model.billpayments.USAState;

import java.util.ArrayList;

public class UsStateListScreen extends BasePresenter {

    public UsStateListScreen(ActivityComponent component, StateListView view){
        super(component, view);
    }

    @Override
    protected void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }

    public interface StateListView extends PresenterView{

    }

    /**
     * Builds a new list on every call, so callers may change it freely. It holds 52 entries: the
     * Unknown placeholder at index 0, then the 50 states and the District of Columbia in
     * alphabetical order of name. So Alabama is at index 1, Delaware at 8, the District of
     * Columbia at 9 and Wyoming at 51; a picker that maps positions to states depends on this
     * order.
     */
    public ArrayList<USAState> getUsStates(){
        ArrayList<USAState> usaState = new ArrayList<>();
        // The Unknown entry comes first, so position 0 can act as "no state chosen".
        usaState.add(new USAState(UsState.usaState_Unknown));
        usaState.add(new USAState(UsState.usaState_Alabama));
        usaState.add(new USAState(UsState.usaState_Alaska));
        usaState.add(new USAState(UsState.usaState_Arizona));
        usaState.add(new USAState(UsState.usaState_Arkansas));
        usaState.add(new USAState(UsState.usaState_California));
        usaState.add(new USAState(UsState.usaState_Colorado));
        usaState.add(new USAState(UsState.usaState_Connecticut));
        usaState.add(new USAState(UsState.usaState_Delaware));
        // The District of Columbia is placed alphabetically between Delaware and Florida, not at
        // the end.
        usaState.add(new USAState(UsState.usaState_DistrictOfColumbia));
        usaState.add(new USAState(UsState.usaState_Florida));
        usaState.add(new USAState(UsState.usaState_Georgia));
        usaState.add(new USAState(UsState.usaState_Hawaii));
        usaState.add(new USAState(UsState.usaState_Idaho));
        usaState.add(new USAState(UsState.usaState_Illinois));
        usaState.add(new USAState(UsState.usaState_Indiana));
        usaState.add(new USAState(UsState.usaState_Iowa));
        usaState.add(new USAState(UsState.usaState_Kansas));
        usaState.add(new USAState(UsState.usaState_Kentucky));
        usaState.add(new USAState(UsState.usaState_Louisiana));
        usaState.add(new USAState(UsState.usaState_Maine));
        usaState.add(new USAState(UsState.usaState_Maryland));
        usaState.add(new USAState(UsState.usaState_Massachusetts));
        usaState.add(new USAState(UsState.usaState_Michigan));
        usaState.add(new USAState(UsState.usaState_Minnesota));
        usaState.add(new USAState(UsState.usaState_Mississippi));
        usaState.add(new USAState(UsState.usaState_Missouri));
        usaState.add(new USAState(UsState.usaState_Montana));
        usaState.add(new USAState(UsState.usaState_Nebraska));
        usaState.add(new USAState(UsState.usaState_Nevada));
        usaState.add(new USAState(UsState.usaState_NewHampshire));
        usaState.add(new USAState(UsState.usaState_NewJersey));
        usaState.add(new USAState(UsState.usaState_NewMexico));
        usaState.add(new USAState(UsState.usaState_NewYork));
        usaState.add(new USAState(UsState.usaState_NorthCarolina));
        usaState.add(new USAState(UsState.usaState_NorthDakota));
        usaState.add(new USAState(UsState.usaState_Ohio));
        usaState.add(new USAState(UsState.usaState_Oklahoma));
        usaState.add(new USAState(UsState.usaState_Oregon));
        usaState.add(new USAState(UsState.usaState_Pennsylvania));
        usaState.add(new USAState(UsState.usaState_RhodeIsland));
        usaState.add(new USAState(UsState.usaState_SouthCarolina));
        usaState.add(new USAState(UsState.usaState_SouthDakota));
        usaState.add(new USAState(UsState.usaState_Tennessee));
        usaState.add(new USAState(UsState.usaState_Texas));
        usaState.add(new USAState(UsState.usaState_Utah));
        usaState.add(new USAState(UsState.usaState_Vermont));
        usaState.add(new USAState(UsState.usaState_Virginia));
        usaState.add(new USAState(UsState.usaState_Washington));
        usaState.add(new USAState(UsState.usaState_WestVirginia));
        usaState.add(new USAState(UsState.usaState_Wisconsin));
        usaState.add(new USAState(UsState.usaState_Wyoming));
        return usaState;
    }
}
