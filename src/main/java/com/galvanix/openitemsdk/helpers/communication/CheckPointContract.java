/*
 * Describes an access checkpoint stored in Realm under CheckpointID, yet identified to display
 * code by its Barcode. The barcode is read as "serial.relay", and getSerialNo and getRelay split
 * it at dots. The is* methods classify the checkpoint by CheckpointType prefix,
 * case-insensitively, and the BLE test is delegated to AccessContracts. compareTo orders items by
 * their selection text.
 */
package com.galvanix.openitemsdk.helpers.communication;

import com.galvanix.openitemsdk.helpers.StringHelper;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class CheckPointContract extends RealmObject implements IDisplayItem
{
    @PrimaryKey
    public int CheckpointID;
    public Date LastEditDate;
    public String CheckpointName;
    public String ShortName;
    public String Direction;
    public String Barcode;
    public String BarcodeHash;
    public String Url;
    public String CheckpointType;

    public CheckPointContract()
    {
    }

    /**
     * The display id is Barcode, not the CheckpointID primary key.
     */
    @Override
    public String _id()
    {
        return Barcode;
    }

    @Override
    public String _display()
    {
        return CheckpointName;
    }

    /**
     * Adds the barcode on a second line only when it is present and differs from the name ignoring
     * case, e.g. "Main Gate\nSN01.2".
     */
    @Override
    public String _displaySelect()
    {
        String id = CheckpointName;

        if (!StringHelper.isNullOrEmpty(Barcode) && !Barcode.equalsIgnoreCase(CheckpointName))
        {
            id += "\n" + Barcode;
        }
        return id;
    }

    public void _set_display(String set)
    {
        CheckpointName = set;
    }

    public String[] _searchables()
    {
        return new String[]{_displaySelect(), _id()};
    }

    /**
     * Compares selection texts ignoring case when both are non-null, and falls back to the plain
     * display names otherwise.
     */
    @Override
    public int compareTo(IDisplayItem other)
    {
        if ((_displaySelect() != null) && (other._displaySelect() != null))
        {
            return _displaySelect().compareToIgnoreCase(other._displaySelect());
        }

        return _display().compareToIgnoreCase(other._display());
    }

    public boolean isGCGate()
    {
        return CheckpointType != null && CheckpointType.toLowerCase().startsWith("gc_gate") ;
    }

    public String getKey()
    {
        return BarcodeHash;
    }

    /**
     * "SN01.2" yields relay 2, and "SN01.2.7" also yields 2 because only the second segment is
     * read. A barcode without a dot, or an empty barcode, yields 0. The second segment must parse
     * as an integer.
     */
    public int getRelay()
    {
        if (!StringHelper.isNullOrEmpty(Barcode))
        {
            String[] tmp = Barcode.split("\\.");
            return (tmp.length > 1)? Integer.parseInt(tmp[1]) : 0;
        }

        return 0;
    }

    /**
     * Returns the text before the first dot, the whole barcode if it has no dot, and "" if there
     * is no barcode.
     */
    public String getSerialNo()
    {
        if (!StringHelper.isNullOrEmpty(Barcode))
        {
            String[] tmp = Barcode.split("\\.");
            return tmp[0];
        }

        return "";
    }

    public boolean isTag()
    {
        return CheckpointType != null && CheckpointType.toLowerCase().startsWith("tag");
    }

    /**
     * Requires a "gatemagic" type prefix and excludes types that AccessContracts treats as
     * BLE-based.
     */
    public boolean isGateMagicWihtoutBT()
    {
        return !StringHelper.isNullOrEmpty(CheckpointType) &&
                CheckpointType.toLowerCase().startsWith("gatemagic") &&
                !isBLEBasedCheckpoint();
    }

    public boolean isBLEBasedCheckpoint()
    {
        return AccessContracts.isBLEBasedCheckpoint(CheckpointType);
    }

    /**
     * Needs an exact case-insensitive match, not a prefix.
     */
    public boolean isBLEOnlyCheckpoint()
    {
        return !StringHelper.isNullOrEmpty(CheckpointType) && CheckpointType.equalsIgnoreCase("GateMagicBTOnly");
    }

    /**
     * Uses the same "impro" prefix test as isImproGate, so the two always agree.
     */
    public boolean isImproBasedCheckpoint()
    {
        return !StringHelper.isNullOrEmpty(CheckpointType) &&
                CheckpointType.toLowerCase().startsWith("Impro".toLowerCase());
    }

    public boolean isImproGate()
    {
        return !StringHelper.isNullOrEmpty(CheckpointType) &&  CheckpointType.toLowerCase().startsWith("Impro".toLowerCase());
    }

    public String realmGet$Barcode()
    {
        return Barcode;
    }

    public String realmGet$ShortName()
    {
        return ShortName;
    }
}
