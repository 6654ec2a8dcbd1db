package com.rensatec.compassBuzz.core.cache.profile;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.config.BaseToggle;
import com.rensatec.compassBuzz.model.user_profile.UserProfile;

/**
 * Profile cache visible only while enabled; dirty and loading are separate flags that clearProfile
 * does not reset.
 */
public class ProfileState extends BaseToggle {
    private UserProfile profile = null;
    private boolean dirty = false;
    private boolean loading = false;

    public ProfileState(BuzzApplication application){
    }

    public UserProfile getProfile(){
        // After clearProfile this is null until setProfile is called again.
        return profile != null && enabled ? profile : null;
    }

    public void clearProfile(){
        enabled = false;
        profile = null;
    }

    public boolean isLoading(){
        return loading;
    }

    public boolean isDirty(){
        return dirty;
    }

    public void setLoading(boolean loading){
        this.loading = loading;
    }

    public void setDirty(boolean dirty){
        this.dirty = dirty;
    }

    /**
     * Sets enabled, so the profile becomes visible to getProfile immediately.
     */
    public void setProfile(UserProfile profile){
        this.enabled = true;
        this.profile = profile;
    }

    // The names the screens use for the calls above
    public UserProfile getUserProfile(){ return getProfile(); }
    public void setUserProfile(UserProfile profile){ setProfile(profile); }
    public void clear(){ clearProfile(); }

    /** Set once a user info response filled the cache, as loading and dirty, clearProfile leaves it **/
    private boolean loaded = false;
    /** The Elara flag of that response: the profile was fetched as the primary one **/
    private boolean primary = false;
    public boolean isLoaded(){ return loaded; }
    public void setLoaded(boolean loaded){ this.loaded = loaded; }
    public boolean isPrimary(){ return primary; }
    public void setElaraFlag(boolean elaraFlag){ this.primary = elaraFlag; }
}
