/*
 * Builds ContactInfo records from the device address book and turns them into Golfer objects or a
 * flat JSON list of addresses. getContacts first reads every phone row and keeps only names with a
 * number that StringUtil.checkValidMobile accepts. It then walks each contact's email rows and
 * merges both passes into one map keyed by display name. The map is a TreeMap, so the returned
 * list is sorted by name. Callers can then pass the list to contactsToGolfers or call
 * getAddressJson per contact.
 */
package com.obrebex.ghin.model;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.ContactsContract;

import com.obrebex.ghin.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;

public class ContactInfo {

    /**
     * Set only during the email pass, from the contact's _ID; entries found only by phone keep
     * null.
     */
    public Uri profileUri;
    public String id = "";
    private boolean  isDiabloMember = false;
    private boolean  isFriend = false;
    public String name = "";
    public List<String> emails = new ArrayList<>();
    public List<String> phoneNumbers = new ArrayList<>();
    public Bitmap profileImage;
    public String profileImgPath;
    protected String recNumber;
    private Golfer golfer;

    /**
     * Duplicates are detected by exact string equality and insertion order is kept; the first
     * email is the one getGolferFromFriendInfo copies.
     */
    public void addEmail(String email) {
        if(!emails.contains(email))
            emails.add(email);
    }

    /**
     * Numbers are stored exactly as given, so "555-1234" and "5551234" are both kept as separate
     * entries.
     */
    public void addPhoneNumber(String number) {
        if(!phoneNumbers.contains(number))
            phoneNumbers.add(number);
    }

    /**
     * Produces one Golfer per contact in the same order; an empty input gives an empty list.
     */
    public static List<Golfer> contactsToGolfers(List<ContactInfo> _dbList) {

        List<Golfer> _returnList = new ArrayList<Golfer>();

        for (ContactInfo _contact : _dbList) {
            _returnList.add(_contact.getGolferFromFriendInfo());
        }

        return _returnList;
    }

     public JSONArray getAddressJson() {

        JSONArray jsonAddressList = new JSONArray();

        for(String email : emails)
            jsonAddressList.put(email);

        for(String number : phoneNumbers)
            jsonAddressList.put(number.replaceAll("[\\s.()-]", ""));

        return jsonAddressList;
    }

    /**
     * Returns an empty list when READ_CONTACTS is not granted, and also when there are no phone
     * rows at all, even if contacts have emails.
     */
    public static List<ContactInfo> getContacts(Context context) {
        List<ContactInfo> _list = new ArrayList<>();
        // Keying by display name merges phone and email rows that share a name, including two
        // different people with the same name. TreeMap's case-sensitive natural ordering fixes the
        // output order.
        Map<String, ContactInfo> _map = new TreeMap<>();
        Uri phoneContentUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;

        if (context.checkSelfPermission(Manifest.permission.READ_CONTACTS) !=  PackageManager.PERMISSION_GRANTED)
            return _list;

        ContentResolver cr = context.getContentResolver();
        Cursor cursor = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
        String[] phoneProjection = new String[]{ ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,ContactsContract.CommonDataKinds.Phone.NUMBER,};
        Cursor pCur = context.getContentResolver().query(phoneContentUri, phoneProjection, null, null, null);
        int indexName = pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
        int indexNumber = pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);

        // Both cursors are open at this point, so both must be closed before the early return.
        if (!pCur.moveToFirst()) {
            pCur.close();
            cursor.close();
            return _list;
        }

        ContactInfo _contact = null;

        do {
            String _name = pCur.getString(indexName).trim(), _phone;

            _phone = pCur.getString(indexNumber);

            // The returned value is used only as a null test; the raw _phone is what gets stored.
            String _phone2 = StringUtil.checkValidMobile(_phone);

            if(_phone2 != null) {

                _contact = _map.get(_name);
                if(_contact == null) {
                    _contact = new ContactInfo();
                    _contact.name = _name;
                }

                _contact.addPhoneNumber(_phone);

                _map.put(_name, _contact);
            }

        } while (pCur.moveToNext());
        pCur.close();

        // A fresh cursor sits before its first row, so moveToNext visits every contact. Each
        // contact costs one extra email query.
        while (cursor.moveToNext()) {

            String _id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            Cursor cur1 = cr.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null, ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?", new String[]{_id}, null);

            while (cur1.moveToNext()) {
                //to get the contact names
                String name = cur1.getString(cur1.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                String email  = cur1.getString(cur1.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
                Uri contactUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, String.valueOf(_id));
                if(contactUri.equals(Uri.EMPTY))
                    contactUri = null;

                // Email rows attach to an entry created in the phone pass when the display name
                // matches; otherwise they create a new contact with no phone numbers. With several
                // email rows, profileUri ends up as the one from the last row.
                _contact = _map.get(name);
                if(_contact == null) {
                    _contact = new ContactInfo();
                    _contact.name = name;
                }

                _contact.profileUri = contactUri;
                _contact.addEmail(email);

                _map.put(name, _contact);
            }

            cur1.close();
        }
        cursor.close();

        // The TreeMap yields its keys in sorted order, which becomes the list order.
        for(String key : _map.keySet())
            _list.add(_map.get(key));

        return _list;
    }

    public List<String> getEmails() {
        return emails;
    }

    public Golfer getGolfer() {
        return golfer;
    }

    /**
     * The name is split at the first space only: "Mary Ann Smith" gives first name "Mary" and last
     * name "Ann Smith", while a one-word name leaves the last name unset.
     */
    public Golfer getGolferFromFriendInfo() {
        Golfer _golfer = new Golfer();

        String[] names = name.split(" ", 2);
        _golfer.setFirstName(names[0]);
        if(names.length > 1)
            _golfer.setLastName(names[1]);

        _golfer.setContactDisplayName(name);

        if(emails.size() > 0)
            _golfer.setEmail(emails.get(0));

        if(phoneNumbers.size() > 0) {
            // Only digits are kept; "1" is prefixed when StringUtil reports that there is no
            // country code, so "(555) 123-4567" becomes "5551234567" and then possibly
            // "15551234567".
            String phone = phoneNumbers.get(0).replaceAll("[^0-9]","");
            _golfer.setPhoneNumber(StringUtil.isPhoneNumberWithoutCountryCode(phone) ? "1" + phone : phone);
        }

        return _golfer;
    }

    public String getId() {
        return id;
    }

    public boolean isFriend() {
        return isFriend;
    }

    public boolean isDiabloMember() {
        return isDiabloMember;
    }

    public String getName() {
        return name;
    }

    public Bitmap getProfileImage() {
        return profileImage;
    }

    public List<String> getPhoneNumbers() {
        return phoneNumbers;
    }

    public String getProfileImgPath() {
        return profileImgPath;
    }

    public Uri getProfileUri() {
        return profileUri;
    }

    public String getRecNumber() {
        return recNumber;
    }

    public void setIsFriend(boolean isFriend) {
        this.isFriend = isFriend;
    }

    public void setIsDiabloMember(boolean isDiabloMember) {
        this.isDiabloMember = isDiabloMember;
    }

    public void setEmails(List<String> emails) {
        this.emails = emails;
    }

    public void setGolfer(Golfer golfer) {
        this.golfer = golfer;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneNumbers(List<String> phoneNumbers) {
        this.phoneNumbers = phoneNumbers;
    }

    public void setProfileImage(Bitmap profileImage) {
        this.profileImage = profileImage;
    }

    public void setProfileImgPath(String profileImgPath) {
        this.profileImgPath = profileImgPath;
    }

    public void setProfileUri(Uri profileUri) {
        this.profileUri = profileUri;
    }
}
