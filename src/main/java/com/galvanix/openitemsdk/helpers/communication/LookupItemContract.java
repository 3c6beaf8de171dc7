/*
 * Stores one lookup entry as a Realm-persisted record and derives from its Description text how
 * the entry is shown and validated. The is...() checks do case-insensitive substring matches on
 * Description. getTagInfo parses it into a TagInfo that sets the required flag. getTagInfoXmlMap
 * parses it as XML into a key/value map that supplies the numeric bounds. Both parsed forms are
 * cached in transient fields on first use, so an instance that already cached a non-null result
 * does not re-read a changed Description. Sequence sets the order used by compareTo, while Code
 * and Name give identity, display text and equality.
 */
package com.galvanix.openitemsdk.helpers.communication;

import android.text.TextUtils;
import android.util.Log;

import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.helpers.XmlHelper;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.com_galvanix_openitemsdk_helpers_communication_LookupItemContractRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;
import java.util.HashMap;

public class LookupItemContract extends RealmObject implements IDisplayItem,
        com_galvanix_openitemsdk_helpers_communication_LookupItemContractRealmProxyInterface {
    @PrimaryKey
    public String LookupItemID;
    public String Type;
    public String Category;
    public String Code;
    public String Name;
    public String Description;
    public Boolean Active;
    public String GroupName;
    public Date LastEditDate;
    public String Action;
    public Integer Sequence;

    @Ignore
    private transient TagInfo tagInfo;
    /**
     * Also not persisted; it caches the XML parse and stays null after a failed parse, so the next
     * call tries again.
     */
    @Ignore
    private transient HashMap<String,String> tagInfoXmlMap;

    /**
     * Realm needs this no-argument constructor; when the instance is a generated proxy, injecting
     * the object context lets its accessors work on managed data.
     */
    public LookupItemContract() {
        if(this instanceof RealmObjectProxy){
            ((RealmObjectProxy)this).realm$injectObjectContext();
        }
    }

    public TagInfo getTagInfo(){
        if(tagInfo==null){
            // Tag info is parsed using the "Compulsory" attribute name
            String description = realmGet$Description();
            if(!TextUtils.isEmpty(description)){
                // This rewrites a local copy, so the stored Description keeps "Required=".
                description = description.replace("Required=","Compulsory=");
            }
            // A null TagInfo is not cached, so each later call parses again until a parse returns
            // non-null.
            tagInfo = StringHelper.getTagInfo(description);
        }
        return tagInfo;
    }

    public HashMap<String,String> getTagInfoXmlMap(){
        if(tagInfoXmlMap==null){
            // Logs the raw Description at debug level whenever the map is still unbuilt; a null
            // Description is logged as the text "null".
            Log.d("LookupItem", String.valueOf(realmGet$Description()));
            // Any exception from the XML parse is swallowed and leaves the map null, so minInput
            // and maxInput fall back to their defaults.
            try{
                tagInfoXmlMap = XmlHelper.convertStringToHashMap(realmGet$Description());
            }
            catch (Exception ex){}
        }
        return tagInfoXmlMap;
    }

    @Override
    public String _id() {
        return realmGet$Code();
    }

    @Override
    public String _display() {
        return realmGet$Name();
    }

    @Override
    public String _displaySelect() {
        return realmGet$Name();
    }

    @Override
    public void _set_display(String value) {
        realmSet$Name(value);
    }

    /**
     * Search matches on the display name first, then on the code.
     */
    public String[] _searchables() {
        return new String[]{
                _displaySelect(),
                _id()
        };
    }

    /**
     * A null or empty Description counts as a radio button, so entries with no control hint get
     * this style; each of the other control checks below needs a non-empty Description. Both sides
     * are lowercased before matching.
     */
    public boolean isRadioButton(){
        return StringHelper.isNullOrEmpty(realmGet$Description()) ||
                realmGet$Description().toLowerCase().contains("System.Windows.Forms.CheckBox".toLowerCase()) ||
                realmGet$Description().toLowerCase().contains("OpenItemRadioButton".toLowerCase());
    }
    public boolean isLookupItemControl(){
        return !StringHelper.isNullOrEmpty(realmGet$Description()) &&
                (realmGet$Description().toLowerCase().contains("System.Windows.Forms.ComboBox".toLowerCase()) ||
                        realmGet$Description().toLowerCase().contains("OpenItemLookupItemControl".toLowerCase()));
    }
    public boolean isNumericInput(){
        return !StringHelper.isNullOrEmpty(realmGet$Description()) &&
                realmGet$Description().toLowerCase().contains("OpenItemNumericInput".toLowerCase());
    }
    public boolean isNumericLookup(){
        // The checks are independent, so a Description that holds markers for two controls makes
        // both checks return true.
        return !StringHelper.isNullOrEmpty(realmGet$Description()) &&
                (realmGet$Description().toLowerCase().contains("System.Windows.Forms.Spinner".toLowerCase()) ||
                        realmGet$Description().toLowerCase().contains("System.Windows.Forms.NumericUpDown".toLowerCase()) ||
                        realmGet$Description().toLowerCase().contains("OpenItemNumericLookup".toLowerCase()));
    }
    public boolean isDateInput(){
        return !StringHelper.isNullOrEmpty(realmGet$Description()) &&
                realmGet$Description().toLowerCase().contains("OpenItemDateInput".toLowerCase());
    }

    public boolean isInputControl(){
        return !StringHelper.isNullOrEmpty(realmGet$Description()) &&
                (realmGet$Description().toLowerCase().contains("System.Windows.Forms.TextBox".toLowerCase()) ||
                        realmGet$Description().toLowerCase().contains("OpenItemInputControl".toLowerCase()));
    }

    public boolean isScanInputControl(){
        return !StringHelper.isNullOrEmpty(realmGet$Description()) &&
                (realmGet$Description().toLowerCase().contains("BarcodeScannerTextBox".toLowerCase()) ||
                        realmGet$Description().toLowerCase().contains("OpenItemScanInputControl".toLowerCase()));
    }

    public boolean isPhotoControl(){
        return !StringHelper.isNullOrEmpty(realmGet$Description()) &&
                realmGet$Description().toLowerCase().contains("OpenItemPhotoControl".toLowerCase());
    }

    /**
     * Reads MinValue from the cached XML map and returns 0 when the map is null or lacks the key;
     * a non-numeric value makes Long.parseLong throw NumberFormatException to the caller.
     */
    public long minInput(){
        if(getTagInfoXmlMap()!=null && getTagInfoXmlMap().containsKey("MinValue")){
            return Long.parseLong(getTagInfoXmlMap().get("MinValue"));
        }
        return 0;
    }
    /**
     * Does the same lookup for MaxValue with a default of 10000, so an entry with no XML bounds
     * gives the range 0 to 10000.
     */
    public long maxInput(){
        if(getTagInfoXmlMap()!=null && getTagInfoXmlMap().containsKey("MaxValue")){
            return Long.parseLong(getTagInfoXmlMap().get("MaxValue"));
        }
        return 10000;
    }

    /**
     * When no TagInfo could be parsed, the entry is treated as required; otherwise its required
     * flag decides.
     */
    public boolean isRequired(){
        if(getTagInfo()==null){
            return true;
        }
        else{
            return getTagInfo().required;
        }
    }

    /**
     * Unboxes Sequence with null mapped to 0, so a null Sequence and an explicit 0 sort alike.
     */
    public int getSequence(){
        int seq=0;
        if(realmGet$Sequence()!=null){
            seq = realmGet$Sequence();
        }
        return seq;
    }

    /**
     * Orders by Sequence, counting a null Sequence as 0. It returns 0 when the other item is not a
     * LookupItemContract.
     */
    @Override
    public int compareTo(IDisplayItem another) {
        int compareTo = 0;
        if(another!=null &&
                LookupItemContract.class.isAssignableFrom(another.getClass())){
            LookupItemContract object = (LookupItemContract)another;
            if(object.realmGet$Sequence()==null){
                // Example: this item has Sequence 3 and the other has null, so Integer.compare(3,
                // 0) is positive and this item sorts after the other.
                compareTo = Integer.compare(getSequence(), 0);
            }
            else{
                compareTo = Integer.compare(getSequence(), object.realmGet$Sequence());
            }
        }
        return compareTo;
    }

    /**
     * Returns the Code, so string conversion shows the code rather than the Name.
     */
    @Override
    public String toString() {
        return realmGet$Code();
    }

    @Override
    public boolean equals(Object obj) {
        // Two items are equal when this item's Code and Name are both non-empty and match the
        // other's ignoring case. For example, Code "A1" with Name "Gate" equals "a1" with "GATE".
        // Otherwise the method falls back to RealmObject's equals.
        if(obj!=null && obj instanceof LookupItemContract){
            LookupItemContract other = (LookupItemContract)obj;
            if(!StringHelper.isNullOrEmpty(realmGet$Code()) &&
                realmGet$Code().equalsIgnoreCase(other.realmGet$Code()) &&
                    !StringHelper.isNullOrEmpty(realmGet$Name()) &&
                    realmGet$Name().equalsIgnoreCase(other.realmGet$Name())){
                return true;
            }
        }
        return super.equals(obj);
    }

    /**
     * The realmGet$/realmSet$ pairs below read and write the public fields directly on an
     * unmanaged instance, and the methods above go through them rather than through the fields.
     */
    @Override
    public String realmGet$Action() {
        return Action;
    }

    @Override
    public Boolean realmGet$Active() {
        return Active;
    }

    @Override
    public String realmGet$Category() {
        return Category;
    }

    @Override
    public String realmGet$Code() {
        return Code;
    }

    @Override
    public String realmGet$Description() {
        return Description;
    }

    @Override
    public String realmGet$GroupName() {
        return GroupName;
    }

    @Override
    public Date realmGet$LastEditDate() {
        return LastEditDate;
    }

    @Override
    public String realmGet$LookupItemID() {
        return LookupItemID;
    }

    @Override
    public String realmGet$Name() {
        return Name;
    }

    @Override
    public Integer realmGet$Sequence() {
        return Sequence;
    }

    @Override
    public String realmGet$Type() {
        return Type;
    }

    @Override
    public void realmSet$Action(String value) {
        Action = value;
    }

    @Override
    public void realmSet$Active(Boolean value) {
        Active = value;
    }

    @Override
    public void realmSet$Category(String value) {
        Category = value;
    }

    @Override
    public void realmSet$Code(String value) {
        Code = value;
    }

    @Override
    public void realmSet$Description(String value) {
        Description = value;
    }

    @Override
    public void realmSet$GroupName(String value) {
        GroupName = value;
    }

    @Override
    public void realmSet$LastEditDate(Date value) {
        LastEditDate = value;
    }

    @Override
    public void realmSet$LookupItemID(String value) {
        LookupItemID = value;
    }

    @Override
    public void realmSet$Name(String value) {
        Name = value;
    }

    @Override
    public void realmSet$Sequence(Integer value) {
        Sequence = value;
    }

    @Override
    public void realmSet$Type(String value) {
        Type = value;
    }
}
