/*
 * Reads the device's contacts once the read-contacts permission is granted and hands them to a
 * listener as a sorted list of PopMoneyContact objects. The constructor starts the permission
 * request, and the PermissionCallback methods decide the path: a grant builds the list from the
 * contacts provider, a denial delivers the list as it stands, and a rationale request proceeds.
 * Building walks the email, phone and structured-name data rows, merges rows with the same raw
 * contact id into one contact, then sorts by nickname and calls the listener.
 */
package com.rensatec.compassBuzz.commons.tools.rows;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.view.PermissionManager;
import com.rensatec.compassBuzz.model.popmoney.PopMoneyContact;
import com.rensatec.compassBuzz.model.popmoney.PopMoneyContactToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Locale;

/**
 * Each result goes to the ContactsListener given to the constructor, and the list it receives is
 * this object's contacts field.
 */
public class ContactLoader implements PermissionManager.PermissionCallback {

    // constants
    private static final String[] PROJECTION = new String[]{
            ContactsContract.Data.RAW_CONTACT_ID,
            ContactsContract.Contacts.DISPLAY_NAME,
            ContactsContract.Data.DATA1,
            ContactsContract.Data.MIMETYPE,
            ContactsContract.Data.IS_PRIMARY,
            ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME,
            ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME
    };

    /**
     * Bound in order to the three ? placeholders of the selection in queryContacts, so its length
     * must match them.
     */
    private static final String[] MIME_TYPES = new String[]{
            ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE,
            ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
            ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE
    };

    // variables
    private ArrayList<PopMoneyContact> contacts;
    private ContactsListener listener;
    private BuzzApplication application;


    /**
     * Constructor
     * @param context application or activity context
     * @param contactListener   callback interface to receive contact list
     */
    public ContactLoader(Context context, ContactsListener contactListener) {
        listener = contactListener;
        // The cast requires the context's application to be a BuzzApplication; any other type
        // throws a ClassCastException.
        application = (BuzzApplication) context.getApplicationContext();
        // Created empty here so a denied permission still delivers an empty list rather than null.
        contacts = new ArrayList<PopMoneyContact>();

        // Requested last, after the listener and list exist, because the callbacks it leads to use
        // both.
        PermissionManager.with(this).requestPermission(Manifest.permission.READ_CONTACTS);
    }


    /**
     * Queries the email, phone and structured name data rows
     * @return the cursor, or null when the query failed
     */
    private Cursor queryContacts() {
        Cursor dataCursor = null;

        try {
            ContentResolver contentResolver = application.getContentResolver();
            // Only rows of the three MIME types come back, with the seven columns of PROJECTION;
            // buildContactList reads them by position, so reordering PROJECTION changes what each
            // index means.
            dataCursor = contentResolver.query(ContactsContract.Data.CONTENT_URI,
                    PROJECTION,
                    "(" + ContactsContract.Data.MIMETYPE + "=? OR " +
                            ContactsContract.Data.MIMETYPE + "=? OR " +
                            ContactsContract.Data.MIMETYPE + "=?)",
                    MIME_TYPES,
                    null);
        } catch (Exception exception) {

        }

        // Null when the resolver threw, which buildContactList treats as no contacts.
        return dataCursor;
    }


    /**
     * Builds one contact per raw contact id from the data rows, then sorts and delivers the list
     */
    private void buildContactList() {
        // Maps raw contact id to its contact so several data rows of one person fill a single
        // object.
        Hashtable<Long, PopMoneyContact> localContacts = new Hashtable<Long, PopMoneyContact>();
        Cursor dataCursor = queryContacts();

        localContacts.clear();

        if (dataCursor != null) {
            try {
                while (dataCursor.moveToNext()) {
                    // Column 0 is the raw contact id and column 1 the display name, as listed in
                    // PROJECTION.
                    long id = dataCursor.getLong(0);
                    PopMoneyContact localContact;
                    boolean contactObjectExists = false;
                    String contactName = dataCursor.getString(1);

                    // Example: an email row and a phone row both with id 42 reach setToken on the
                    // same contact, which joins the delivered list only on the first of them.
                    if (localContacts.containsKey(id)) {
                        localContact = localContacts.get(id);
                        contactObjectExists = true;
                    } else {
                        ArrayList<PopMoneyContactToken> tokens = new ArrayList<PopMoneyContactToken>();

                        // The contact enters the map now but joins the delivered list only in the
                        // MIME branches below.
                        localContact = new PopMoneyContact(true, id, contactName, tokens);
                        localContacts.put(id, localContact);
                    }

                    // Column 2 holds the address or number, and columns 5 and 6 the given and
                    // family names.
                    String mimeType = dataCursor.getString(3);

                    if (ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE.equals(mimeType)) {
                        String address = dataCursor.getString(2);
                        PopMoneyContactToken token = new PopMoneyContactToken(mimeType,
                                                                              address,
                                                                              PopMoneyContact.PopMoneyContactTokenType.popMoneyContactTokenType_Email);

                        localContact.setToken(token);

                        if (!contactObjectExists) {
                            contacts.add(localContact);
                        }
                    } else if (ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE.equals(mimeType)) {
                        String phone = dataCursor.getString(2);
                        PopMoneyContactToken token = new PopMoneyContactToken(mimeType,
                                                                              phone,
                                                                              PopMoneyContact.PopMoneyContactTokenType.popMoneyContactTokenType_Phone);

                        localContact.setToken(token);

                        if (!contactObjectExists) {
                            contacts.add(localContact);
                        }
                    } else if (ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE.equals(mimeType)) {
                        String firstName = dataCursor.getString(5);
                        String lastName = dataCursor.getString(6);

                        // An empty or missing name part is skipped, so it never overwrites one set
                        // by an earlier row of the same contact.
                        if (!StringUtils.isEmpty(firstName)) {
                            localContact.setFirstName(firstName);
                        }

                        if (!StringUtils.isEmpty(lastName)) {
                            localContact.setLastName(lastName);
                        }

                        if (!contactObjectExists) {
                            contacts.add(localContact);
                        }
                    }
                }
            } catch (Exception exception) {

            } finally {
                // The cursor is closed whether the loop finishes or an exception ends it early;
                // contacts read before a failure are still sorted and delivered.
                if (dataCursor != null) {
                    dataCursor.close();
                }
            }
        }

        // Collections.sort is stable, so contacts with equal nicknames keep their cursor order.
        Collections.sort(contacts, new NicknameComparator());
        listener.onContactsLoaded(contacts);
    }


    @Override
    public void onPermissionDenied(String permission, boolean runtime) {
        // Delivers the list without querying, which is the empty list from the constructor unless
        // it was filled earlier.
        listener.onContactsLoaded(contacts);
    }


    @Override
    public void onPermissionGranted(String permissionName) {
        buildContactList();
    }


    @Override
    public void onRationaleRequested(String permissionName) {
        PermissionManager.with(this).proceed();
    }


    // --| LISTENERS |-------------------------------------------------------------------------------------------------

    public interface ContactsListener {
        /**
         * Receives the same list object this loader keeps, not a copy.
         */
        void onContactsLoaded(ArrayList<PopMoneyContact> contacts);
    }


    // --| INNER CLASSES |---------------------------------------------------------------------------------------------

    private class NicknameComparator implements Comparator<PopMoneyContact> {

        @Override
        public int compare(PopMoneyContact lhs, PopMoneyContact rhs) {
            String lhName = lhs.getNickname();
            String rhName = rhs.getNickname();

            // Null or empty nicknames sort first and are equal to each other. Example: "", "bob",
            // "Alice" sort as "", "Alice", "bob".
            if (StringUtils.isEmpty(lhName)) {
                return StringUtils.isEmpty(rhName) ? 0 : -1;
            } else if (StringUtils.isEmpty(rhName)) {
                return 1;
            }

            // Lower-casing with the default locale makes the order ignore case, so "alice" and
            // "Alice" compare equal.
            return lhName.toLowerCase(Locale.getDefault()).compareTo(rhName.toLowerCase(Locale.getDefault()));
        }
    }

}
