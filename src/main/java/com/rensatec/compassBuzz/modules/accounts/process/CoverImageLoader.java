/*
 * Loads cover images for debit cards and accounts into the session, serving them from a local
 * image store when possible and otherwise downloading them with Picasso. The constructor first
 * decides, from values kept in SharedPreferences, whether the local store must be wiped (a 30-day
 * period has passed or a different user is signed in). A download hands its result to a
 * CoverImageTarget, which puts the bitmap in the session and the local store, then posts an
 * "IMAGE_LOADED" local broadcast. pendingTargets keeps each target alive from the request until
 * its success or failure callback.
 */
package com.rensatec.compassBuzz.modules.accounts.process;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.ImageCacheHelper;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.model.accounts.DebitCard;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class CoverImageLoader extends BaseProcess {

    /**
     * Picasso holds a Target only by weak reference, so this set keeps a strong reference to each
     * in-flight target; each callback removes its own target once it has run.
     */
    final Set<com.squareup.picasso.Target> pendingTargets = new HashSet<>();

    private ImageCacheHelper imageCache = new ImageCacheHelper(BuzzApplication.getAppContext());

    /**
     * isRefreshDue runs first, and because || short-circuits, hasUserChanged is skipped when a
     * refresh is due. In that case the stored last user is not updated on this construction.
     */
    public CoverImageLoader(){
        if(isRefreshDue() || hasUserChanged()){
            imageCache.deleteDatabase();
        }
    }

    /**
     * Compares the user saved in preferences with the session's current user. On a mismatch it
     * saves the current user and reports a change, so a second call for the same user returns
     * false.
     */
    private boolean hasUserChanged(){
        String currentUser= sessionManager.getCurrentUser();
        SharedPreferences sharedPreferences = BuzzApplication.getAppContext().getSharedPreferences("BBVAImageRefresh", Context.MODE_PRIVATE);
        String loggedInUser = sharedPreferences.getString("lastUser", "");

        if(loggedInUser.equals(currentUser)){
            return false;
        }else{
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("lastUser", sessionManager.getCurrentUser());
            editor.apply();
            return true;
        }
    }

    /**
     * With no saved date, the default is the current time, so the check fails and the current time
     * is saved as the start of the period.
     */
    private boolean isRefreshDue() {
        SharedPreferences sharedPreferences = BuzzApplication.getAppContext().getSharedPreferences("BBVAImageRefresh", Context.MODE_PRIVATE);
        long currentdate = System.currentTimeMillis();
        long lastSavedDate = sharedPreferences.getLong("date", currentdate);
        Date setDate = new Date(lastSavedDate);

        // The saved date moves forward by exactly 30 days rather than to now. Example: saved day
        // 0, now day 31 gives true and saves day 30. If now were day 75, day 30 would be saved and
        // the next construction would again find it due (60 <= 75).
        if((setDate.getTime() + (1000L * 60 * 60 * 24 * 30)) <= currentdate){
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putLong("date", setDate.getTime() + (1000L * 60 * 60 * 24 * 30));
            editor.apply();
            return true;
        }else{
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putLong("date", setDate.getTime());
            editor.apply();
            return false;
        }
    }

    @Override
    protected void injectDependencies(AppComponent2 component) {
        component.inject(this);
    }

    /**
     * On a store hit, the bitmap goes to the session under the card key, and no broadcast or
     * Picasso request is made. On a miss, the target is registered before the URL is checked, so
     * an empty URL leaves a registered target with no request.
     */
    public void loadCardCover(DebitCard card) {
        if(imageCache.hasImage(card.getCoverURL())){
            sessionManager.addBitmap(card.getCardKey(), imageCache.getImage(card.getCoverURL()));
            String logMessage = " :Bitmap added to session from databaseHelper : "+card.getCoverURL();
        }else{
            CoverImageTarget target = new CoverImageTarget(card);
            pendingTargets.add(target);
            // Turns off Picasso's debug colour markers that show where a loaded image came from.
            com.squareup.picasso.Picasso.with(BuzzApplication.getAppContext()).setIndicatorsEnabled(false);
            if(!StringUtils.isEmpty(card.getCoverURL())){
                com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.with(BuzzApplication.getAppContext()).load(card.getCoverURL());
                // These policies skip Picasso's memory cache and the HTTP cache, so the bytes
                // always come from the network. Later reuse then depends on the local image store
                // written in onBitmapLoaded.
                request.memoryPolicy(com.squareup.picasso.MemoryPolicy.NO_CACHE);
                request.networkPolicy(com.squareup.picasso.NetworkPolicy.NO_CACHE, com.squareup.picasso.NetworkPolicy.NO_STORE);
                request.into(target);
            }
        }
    }

    /**
     * Same flow as loadCardCover, but the URL comes from the account's credit info and the session
     * key is the account's key number.
     */
    public void loadAccountCover(CompassAccount account) {
        if(imageCache.hasImage(account.getCreditMoreInfo().getCoverURL())){
            sessionManager.addBitmap(account.getKeyNumber(), imageCache.getImage(account.getCreditMoreInfo().getCoverURL()));
            String logMessage = " :Bitmap added to session from databaseHelper : "+account.getCreditMoreInfo().getCoverURL();
        }else{
            CoverImageTarget target = new CoverImageTarget(account);
            pendingTargets.add(target);
            com.squareup.picasso.Picasso.with(BuzzApplication.getAppContext()).setIndicatorsEnabled(false);
            if(!StringUtils.isEmpty(account.getCreditMoreInfo().getCoverURL())){
                com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.with(BuzzApplication.getAppContext()).load(account.getCreditMoreInfo().getCoverURL());
                request.memoryPolicy(com.squareup.picasso.MemoryPolicy.NO_CACHE);
                request.networkPolicy(com.squareup.picasso.NetworkPolicy.NO_CACHE, com.squareup.picasso.NetworkPolicy.NO_STORE);
                request.into(target);
            }
        }
    }

    /**
     * The source is a CompassAccount or a DebitCard; it picks the session key, the store URL and
     * the broadcast extra name. Any other type stores and broadcasts nothing, but the target is
     * still removed from the set.
     */
    class CoverImageTarget implements com.squareup.picasso.Target {

        Object source;

        CoverImageTarget(Object source){
            this.source = source;
        }

        /**
         * Saves to the local store only when the URL is not already there, so a second load of the
         * same URL does not overwrite the stored image.
         */
        @Override
        public void onBitmapLoaded(Bitmap bitmap, com.squareup.picasso.Picasso.LoadedFrom from) {
            if(source instanceof CompassAccount){
                CompassAccount account = (CompassAccount) source;
                sessionManager.addBitmap(account.getKeyNumber(), bitmap);
                if(!imageCache.hasImage(account.getCreditMoreInfo().getCoverURL())){
                    imageCache.saveImage(account.getCreditMoreInfo().getCoverURL(), bitmap);
                    String logMessage = " :Bitmap added to databaseHelper : "+account.getCreditMoreInfo().getCoverURL();
                }
                String logMessage = " :Bitmap added to session "+from.toString();
                // Receivers read the bitmap from the extra whose name is the account key number;
                // the action string is the same for accounts and cards.
                Intent resultIntent = new Intent("IMAGE_LOADED");
                resultIntent.putExtra(account.getKeyNumber(), bitmap);
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(BuzzApplication.getAppContext()).sendBroadcast(resultIntent);
            }else if(source instanceof DebitCard){
                DebitCard card = (DebitCard) source;
                sessionManager.addBitmap(card.getCardKey(), bitmap);
                if(!imageCache.hasImage(card.getCoverURL())){
                    imageCache.saveImage(card.getCoverURL(), bitmap);
                    String logMessage = " :Bitmap added to databaseHelper : "+card.getCoverURL();
                }
                String logMessage = " :Bitmap added to session "+from.toString();
                Intent resultIntent = new Intent("IMAGE_LOADED");
                resultIntent.putExtra(card.getCardKey(), bitmap);
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(BuzzApplication.getAppContext()).sendBroadcast(resultIntent);
            }
            pendingTargets.remove(this);
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
            // nop
        }

        /**
         * On failure, nothing is stored or broadcast; the target is only released from the set.
         */
        @Override
        public void onBitmapFailed(Drawable drawable) {
            pendingTargets.remove(this);
        }
    }
}
