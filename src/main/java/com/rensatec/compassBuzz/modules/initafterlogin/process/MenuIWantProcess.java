/*
 * Requests the menu configuration and applies it once the response arrives. requestMenu executes
 * the operation and notificationPosted picks out its result. handleMenuResult then gives the
 * action menu items to the account menu builder and session manager, and the main menu items to
 * the side menu controller.
 */
package com.rensatec.compassBuzz.modules.initafterlogin.process;

import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.model.menu.IWantToMenu;
import com.rensatec.compassBuzz.model.menu.MainMenu;
import com.rensatec.compassBuzz.modules.initafterlogin.menu.IWantToMenuOperation;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;
import java.util.List;

public class MenuIWantProcess extends BaseProcess {

    public interface MenuIWantListener {
        void onMenuApplied();
    }

    /**
     * Must be set before a result with menu items arrives, since applyMenu calls it without a null
     * check.
     */
    private MenuIWantListener listener;

    public MenuIWantProcess() {
        super.setTag("MenuIWantSBAProcess-" + System.currentTimeMillis());
    }

    private void handleMenuResult(IWantToMenuOperation menuResult) {
        if(menuResult != null) {
            ArrayList<IWantToMenu> iWantMenu = menuResult.getMenuItems();
            if(iWantMenu != null) {
                // The allowed accounts are passed on only when the action menu is present, not
                // when it is null.
                app.getCardsSource().hideDepositInstructions(menuResult.getAllowedAccounts());
                this.applyMenu(iWantMenu);
            }
            List<MainMenu> mainMenu = menuResult.getMainMenus();
            // Main menus are applied independently; a response with only main menus updates the
            // side menu but never calls onMenuApplied.
            if(mainMenu != null) {
                lateralMenuController.setMenuItems(mainMenu);
            }
        }
    }

    private void applyMenu(ArrayList<IWantToMenu> menu) {
        if (menu != null) {
            // The menu is stored in the builder and the session before the listener is told it can
            // load.
            accountMenuBuilder.setMenus(menu);
            sessionManager.setIWantToMenu(menu);

            //now the menu can be loaded
            listener.onMenuApplied();
        }
    }

    @Override
    protected void injectDependencies(AppComponent2 component) {
        component.inject10(this);
    }

    public void setListener(MenuIWantListener menuListener) {
        this.listener = menuListener;
    }

    public void requestMenu(){
        executeOperation(new IWantToMenuOperation(app));
    }

    @Override
    public String notificationPosted(String notification, Object data) {
        notification = super.notificationPosted(notification, data);
        // Only results posted under this name and parsed as an IWantToMenuOperation are handled;
        // errors just show an alert.
        if ("MenuIWantSBAOperation".equals(notification)) {

            JSONParser jsonParser = JSONParserResponse.getJSONParser(data);
            if (jsonParser instanceof IWantToMenuOperation) {
                IWantToMenuOperation menu =  (IWantToMenuOperation) jsonParser;

                if (menu.hasError()) {
                    alertHelper.showError(menu.getErrorMessage());
                } else {
                    handleMenuResult(menu);
                }
            }
        }
        return notification;
    }
}
