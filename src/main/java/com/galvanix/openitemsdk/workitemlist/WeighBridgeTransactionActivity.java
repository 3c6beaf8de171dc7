/*
 * Extends the access-transaction screen with weighbridge handling. After layout attach it finds
 * optional mass, product, ticket and collection/delivery controls, then hides or shows them based
 * on the current work item, the scanned tag direction and the selected visit type, keeping net
 * mass equal to gross minus tare. Mass values can arrive three ways: from a last-security-check
 * callback, from a barcode that StringHelper recognises as a weighbridge contract, or from a CSV
 * barcode. When a GenerateBarcode child item is launched, a WeighbridgeContract is serialized to
 * XML and passed in the intent. All work item state is read through the OpenItemData singleton's
 * currentWorkItem.
 */
package com.galvanix.openitemsdk.workitemlist;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.galvanix.openitemsdk.R;
import com.galvanix.openitemsdk.config.OpenItemData;
import com.galvanix.openitemsdk.controls.OpenItemDecimalInput;
import com.galvanix.openitemsdk.controls.OpenItemInputControl;
import com.galvanix.openitemsdk.controls.OpenItemLookupItemControl;
import com.galvanix.openitemsdk.controls.OpenItemRadioButton;
import com.galvanix.openitemsdk.helpers.DialogHelper;
import com.galvanix.openitemsdk.helpers.ExceptionHelper;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.helpers.communication.SecurityCheckContract;
import com.galvanix.openitemsdk.helpers.communication.WeighbridgeContract;
import com.galvanix.openitemsdk.lib.weighbridge.WeighBridgeCSVSerializer;
import com.galvanix.openitemsdk.utils.Crashlytics;

import java.io.StringWriter;
import java.util.Date;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

/**
 * Every control field is filled by findViewById in afterAttachAdditionalControls and is null when
 * the layout lacks that id, so every later use checks for null first.
 */
public class WeighBridgeTransactionActivity extends AccessTransactionActivity {
    protected SecurityCheckContract lastsecurityCheckContract;

    /**
     * Gross and tare are decimal inputs that expose valueAsDouble, minInput and maxInput. Net mass
     * is a plain input that only calculateNetMass or the CSV barcode path writes to.
     */
    protected OpenItemDecimalInput grossMassControl;
    protected OpenItemDecimalInput tareMassControl;
    protected OpenItemInputControl netMassControl;
    protected OpenItemRadioButton radioCollectionDelivery;

    protected OpenItemLookupItemControl productLookupControl;

    protected OpenItemInputControl referenceNumberControl;
    protected OpenItemInputControl ticketNumberControl;
    protected OpenItemInputControl productNameControl;
    protected OpenItemInputControl transporterIDControl;

    /**
     * These two "trek" inputs are separate from grossMassControl and tareMassControl. Only the CSV
     * barcode branch of BarcodeProcessGeneric fills them.
     */
    protected OpenItemInputControl grossMassInputControl;

    protected OpenItemInputControl tareMassInputControl;

    @Override
    protected void afterAttachAdditionalControls() {
        // The base attach runs first, then this subclass looks up its own controls.
        super.afterAttachAdditionalControls();

        grossMassControl = (OpenItemDecimalInput) findViewById(R.id.grossmass);
        tareMassControl = (OpenItemDecimalInput) findViewById(R.id.taremass);
        netMassControl = findViewById(R.id.netmass);

        radioCollectionDelivery = findViewById(R.id.collection_delivery);

        productLookupControl = (OpenItemLookupItemControl) findViewById(R.id.ProductCode);

        ticketNumberControl= findViewById(R.id.ticketnumber);
        productNameControl= findViewById(R.id.productname);
        referenceNumberControl= findViewById(R.id.referencenumber);
        transporterIDControl= findViewById(R.id.transporterid);

        grossMassInputControl = findViewById(R.id.grossmasstrek);
        tareMassInputControl = findViewById(R.id.taremasstrek);


        // When the layout has the collection/delivery radio, the mass controls start hidden. They
        // are revealed later by collectionDeliveryRadioChanged or tagScanned.
        if (grossMassControl != null && radioCollectionDelivery != null) {
            grossMassControl.setVisibility(View.GONE);
        }

        if (tareMassControl != null && radioCollectionDelivery != null) {
            tareMassControl.setVisibility(View.GONE);

        }
        if (netMassControl != null && radioCollectionDelivery != null) {
            netMassControl.setVisibility(View.GONE);
            // Net mass is disabled because its value is computed, not typed.
            netMassControl.setEnabled(false);
        }

        // For work items that show a tag, all mass controls and the radio are hidden and disabled.
        // tagScanned re-enables gross or tare once the tag direction is known, and
        // collectionDeliveryRadioChanged does nothing for these items.
        if (OpenItemData.getInstance().currentWorkItem != null && OpenItemData.getInstance().currentWorkItem.workItemListItem != null && OpenItemData.getInstance().currentWorkItem.workItemListItem.shouldShowTag()) {
            if (grossMassControl != null) {
                grossMassControl.setEnabled(false);
                grossMassControl.setVisibility(View.GONE);
            }

            if (tareMassControl != null) {
                tareMassControl.setEnabled(false);
                tareMassControl.setVisibility(View.GONE);
            }

            if (netMassControl != null) {
                netMassControl.setVisibility(View.GONE);
                netMassControl.setEnabled(false);
            }

            if (radioCollectionDelivery != null) {
                radioCollectionDelivery.setVisibility(View.GONE);
            }
        }



    }

    @Override
    public void onOpenItemInputControlValueChanged(OpenItemInputControl inputControl, Object newValue, boolean isEdited) {
        super.onOpenItemInputControlValueChanged(inputControl, newValue, isEdited);

        // Any OpenItemRadioButton triggers this, not just radioCollectionDelivery. newValue must
        // be non-null here, because toString is called on it.
        if (inputControl instanceof OpenItemRadioButton) {
            collectionDeliveryRadioChanged(newValue.toString());
        }

        // The net mass is recomputed only when all three controls exist, since calculateNetMass
        // dereferences each of them.
        if (inputControl == grossMassControl || inputControl == tareMassControl) {
            if (netMassControl != null && grossMassControl != null && tareMassControl != null) {
                calculateNetMass();
            }
        }
    }

    /**
     * Chooses which mass controls are visible from the visit type text and WorkItemSystemTypeID.
     * For type 56, "Collection" shows only tare and "Delivery" shows only gross, matched
     * case-insensitively as substrings. For example, "Delivery" lowercases to "delivery", which
     * shows gross and hides tare and net. For type 57 all three are shown whatever the value. Any
     * other type changes nothing.
     */
    protected void collectionDeliveryRadioChanged(String newValue) {

        if (!OpenItemData.getInstance().currentWorkItem.workItemListItem.shouldShowTag()) {
            String value = newValue != null ? newValue : "";

            if (OpenItemData.getInstance().currentWorkItem.workItemListItem.WorkItemSystemTypeID == 56) {
                if (value.toLowerCase().contains("Collection".toLowerCase())) {
                    if (tareMassControl != null) {
                        tareMassControl.setVisibility(View.VISIBLE);
                    }

                    if (grossMassControl != null) {
                        grossMassControl.setVisibility(View.GONE);
                    }

                    if (netMassControl != null) {
                        netMassControl.setVisibility(View.GONE);
                    }

                }

                // This check is independent of the collection check. A value containing both words
                // applies both blocks, and the delivery block runs last, so its settings win.
                if (value.toLowerCase().contains("Delivery".toLowerCase())) {
                    if (tareMassControl != null) {
                        tareMassControl.setVisibility(View.GONE);
                    }

                    if (grossMassControl != null) {
                        grossMassControl.setVisibility(View.VISIBLE);
                    }

                    if (netMassControl != null) {
                        netMassControl.setVisibility(View.GONE);
                    }

                }
            } else if (OpenItemData.getInstance().currentWorkItem.workItemListItem.WorkItemSystemTypeID == 57) {
                if (grossMassControl != null) {
                    grossMassControl.setVisibility(View.VISIBLE);
                }

                if (tareMassControl != null) {
                    tareMassControl.setVisibility(View.VISIBLE);
                }

                if (netMassControl != null) {
                    netMassControl.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    protected boolean tagScanned(String tagID) {
        // Returns the base result unchanged. The tag id is matched case-insensitively for the
        // substrings "IN" and "OUT". An IN tag on an entry item, or an OUT tag on an exit item,
        // enables gross. The opposite pairings enable tare. A tag containing both substrings takes
        // the first branch.
        Boolean workItemProcessing = super.tagScanned(tagID);

        if (!StringHelper.isNullOrEmpty(tagID)) {
            if ((tagID.toUpperCase().contains("IN".toUpperCase()) && OpenItemData.getInstance().currentWorkItem.workItemListItem.isEnter()) || (tagID.toUpperCase().contains("OUT".toUpperCase()) && OpenItemData.getInstance().currentWorkItem.workItemListItem.isExit())) {
                if (grossMassControl != null) {
                    grossMassControl.setEnabled(true);
                    grossMassControl.setVisibility(View.VISIBLE);
                }
            } else if ((tagID.toUpperCase().contains("OUT".toUpperCase()) && OpenItemData.getInstance().currentWorkItem.workItemListItem.isEnter()) || (tagID.toUpperCase().contains("IN".toUpperCase()) && OpenItemData.getInstance().currentWorkItem.workItemListItem.isExit())) {
                if (tareMassControl != null) {
                    tareMassControl.setEnabled(true);
                    tareMassControl.setVisibility(View.VISIBLE);
                }
            }

            // On exit items with a tag barcode, this requests the last weighbridge security check
            // for that barcode, with this activity as the callback, and shows all three mass
            // controls.
            if (OpenItemData.getInstance().currentWorkItem.workItemListItem.isExit() && OpenItemData.getInstance().currentWorkItem != null && OpenItemData.getInstance().currentWorkItem.TagId != null && OpenItemData.getInstance().currentWorkItem.TagId.realmGet$Barcode() != null) {
                api.getLastSecurityCheckWeighBridgeForTag(OpenItemData.getInstance().currentWorkItem.TagId.realmGet$Barcode(), this);

                if (tareMassControl != null) {
                    tareMassControl.setVisibility(View.VISIBLE);
                }

                if (grossMassControl != null) {
                    grossMassControl.setVisibility(View.VISIBLE);
                }

                if (netMassControl != null) {
                    netMassControl.setVisibility(View.VISIBLE);
                }
            }
        }

        return workItemProcessing;
    }

    @Override
    protected void assetSerialScanned(String serial) {
        super.assetSerialScanned(serial);

        doLastSecurityCheckEntranceLookup();
    }

    @Override
    protected boolean shouldDoLastSecurityCheckEntranceLookup()
    {
        return OpenItemData.getInstance().currentWorkItem.workItemListItem.isExit();
    }

    @Override
    protected void doLastSecurityCheckEntranceLookup(){

        if (OpenItemData.getInstance().currentWorkItem.workItemListItem.isExit()) {
            super.doLastSecurityCheckEntranceLookup();
        }

        else if (OpenItemData.getInstance().currentWorkItem.workItemListItem.isEnter() && "weighbridge_ticket_tare_gross_net".equals(OpenItemData.getInstance().currentWorkItem.workItemListItem.additionalDataLayout())) {

            String serialNo = "";
            if (OpenItemData.getInstance().currentWorkItem.assetInfo != null && !StringHelper.isNullOrEmpty(OpenItemData.getInstance().currentWorkItem.assetInfo.AssetSerial)) {
                serialNo = OpenItemData.getInstance().currentWorkItem.assetInfo.AssetSerial;
            }

            api.GetLastSecurityCheckByVehicleAndDocumentID(OpenItemData.getInstance().currentWorkItem.vehicleRegNo, serialNo, this);
        }
    }

    @Override
    public void onGetLastSecurityCheckEntrance(boolean success, String mobileErrorMessage, SecurityCheckContract securityCheckContract) {
        super.onGetLastSecurityCheckEntrance(success, mobileErrorMessage, securityCheckContract);

        if (securityCheckContract != null && securityCheckContract.WeighbridgeContract != null) {
            if(securityCheckContract.WeighbridgeContract.TareMass > 0 && tareMassControl !=null)   {
                double value = securityCheckContract.WeighbridgeContract.TareMass;

                if(value > 1000) {
                    value = value / 1000;
                }

                // Tare is written straight to the text view rather than through setValue.
                tareMassControl.tvValue.setText(String.format("%.4f", value));

                if(grossMassControl != null){
                    // The gross input's lower bound becomes the tare value. The hint then reads,
                    // for example, "Between 15.4000 and " followed by the gross maxInput.
                    grossMassControl.minInput = value;
                    
                    grossMassControl.tvValue.setHint("Between " + tareMassControl.tvValue.getText() + " and " + grossMassControl.maxInput);
                }
            }

            if(securityCheckContract.WeighbridgeContract.GrossMass > 0 && grossMassControl !=null)   {
                double value = securityCheckContract.WeighbridgeContract.GrossMass;

                if(value > 1000) {
                    value = value / 1000;
                }

                // Gross goes through setValue, unlike tare above.
                grossMassControl.setValue(String.format("%.4f", value));
            }

            if (productLookupControl != null && !StringHelper.isNullOrEmpty(securityCheckContract.WeighbridgeContract.ProductCode)) {
                // The ProductCode control may be missing from the layout, so it is checked for
                // null like the mass controls are.
                productLookupControl.setDisplayItem(securityCheckContract.WeighbridgeContract.ProductCode, securityCheckContract.WeighbridgeContract.ProductName);
            }

            // The radio is selected by its text, so CustomerVisitTypeName must match a radio
            // label.
            if (radioCollectionDelivery != null && !StringHelper.isNullOrEmpty(securityCheckContract.WeighbridgeContract.CustomerVisitTypeName)) {
                radioCollectionDelivery.selectedRadioWithText(securityCheckContract.WeighbridgeContract.CustomerVisitTypeName);
            }

            // This runs whenever weighbridge data is present, even if some controls are missing.
            // In that case calculateNetMass catches the resulting exception and logs it instead of
            // throwing.
            calculateNetMass();
        }
    }

    /**
     * Net is gross valueAsDouble minus tare valueAsDouble, formatted to four decimals. For
     * example, 40.25 − 15.4 gives "24.8500". The result is not clamped, so a tare above gross
     * yields a negative net. afterTextChanged(null) then runs the net control's own change
     * handling after the programmatic set.
     */
    protected void calculateNetMass() {
        try {
            double taremass = tareMassControl.valueAsDouble;
            double grossmass = grossMassControl.valueAsDouble;

            double result = grossmass - taremass;
            netMassControl.setValue(String.format("%.4f", result));
            netMassControl.afterTextChanged(null);
        } catch (Exception ex){
            // Any failure, including a null control, is only logged, and the net control keeps its
            // previous value.
            Crashlytics.getInstance().log(Log.ERROR, "AccessTransaction", "Error in WeighBridgeTransactionActivity calculateNetMass error: " + ex.getMessage());
        }
    }

    @Override
    protected void addChildExtras(WorkItemListItem childWorkItemListItem, Intent intent) {
        super.addChildExtras(childWorkItemListItem, intent);

        if ("GenerateBarcode".equalsIgnoreCase(childWorkItemListItem.WorkItemType)) {
            WeighbridgeContract contract = new WeighbridgeContract();

            contract.CreationDate = new Date();
            contract.VehicleRegNo = OpenItemData.getInstance().currentWorkItem.vehicleRegNo;
            contract.PersonIdentifier = OpenItemData.getInstance().currentWorkItem.getPersonIdentifier();
            contract.PersonIdentifierName = OpenItemData.getInstance().currentWorkItem.visitorName;
            contract.Trailer1RegNo = OpenItemData.getInstance().currentWorkItem.trailerVehicleRegNo;

            if ( OpenItemData.getInstance().currentWorkItem.transporter != null ) {
                contract.Customer = OpenItemData.getInstance().currentWorkItem.transporter.realmGet$TransporterName();
            }

            if (productLookupControl != null && productLookupControl.selectedLookupItem != null) {
                contract.ProductCode = productLookupControl.selectedLookupItem.realmGet$Code();
                contract.ProductName = productLookupControl.selectedLookupItem.realmGet$Name();
            }

            // Simple XML's Persister writes the contract into the StringWriter as XML.
            Serializer xmlSerializer =  new Persister();
            StringWriter writer = new StringWriter();
            try {
                xmlSerializer.write(contract,writer);
            } catch (Exception e) {
                // If serialization fails, the exception is handled here. Whatever the writer holds
                // is still put into the intent below.
                ExceptionHelper.handleException(this, e);
            }

            intent.putExtra("EXTRAS_BARCODEDATA", writer.toString());
        }
    }

    @Override
    protected void BarcodeProcessGeneric(byte[] bytes, String barcode) {

        try {
            if (StringHelper.isWeighbridgeContractBarcode(barcode)) {

                // The scan and the raw barcode are recorded, and the data is marked changed,
                // before parsing. They are kept even when parsing fails below.
                OpenItemData.getInstance().currentWorkItem.addScanItem("BarcodeProcessGeneric", barcode, "", 0, 0);
                OpenItemData.getInstance().currentWorkItem.appendAdditionalData("weighbridgeContractBarcodeData", barcode);

                setDataChanged();

                WeighbridgeContract weighbridgeContract = StringHelper.getWeighbridgeContractFromBarcode(barcode);

                // A recognised barcode that fails to parse shows an alert, adds a validation
                // message and stops without touching any control.
                if (weighbridgeContract == null) {
                    DialogHelper.showAlertDialog(this, "Barcode Exception", "Error weigh bridge parsing barcode");
                    OpenItemData.getInstance().currentWorkItem.appendValidationMessage("Error parsing barcode");
                    return;
                }

                if( ticketNumberControl != null){
                    ticketNumberControl.setValue(weighbridgeContract.TicketNumber);
                }

                if (radioCollectionDelivery != null && weighbridgeContract.CustomerVisitTypeID > 0) {
                    // Visit type 1 selects the first radio and 2 selects the second. Any other
                    // positive id leaves the selection unchanged.
                    if (weighbridgeContract.CustomerVisitTypeID == 1) {
                        radioCollectionDelivery.selectRadioByIndex(0);
                    }

                    if (weighbridgeContract.CustomerVisitTypeID == 2) {
                        radioCollectionDelivery.selectRadioByIndex(1);
                    }
                }

                // The same above-1000 scaling as in the security check callback applies. For
                // example, a tare of 12000 is set as "12.0000".
                if(weighbridgeContract.TareMass > 0 && tareMassControl !=null)   {
                    double value = weighbridgeContract.TareMass;
                    if(value > 1000) {
                        value = value / 1000;
                    }

                    tareMassControl.setValue(String.format("%.4f", value));
                }

                if(weighbridgeContract.GrossMass > 0 && grossMassControl !=null)   {
                    double value = weighbridgeContract.GrossMass;
                    if(value > 1000) {
                        value = value / 1000;
                    }

                    grossMassControl.setValue(String.format("%.4f", value));
                }

                calculateNetMass();
            }
            else {
                // Barcodes not recognised by StringHelper are tried as CSV. A null result means
                // the barcode is not weighbridge CSV.
                WeighBridgeCSVSerializer csvSerializer = new WeighBridgeCSVSerializer();
                WeighbridgeContract weighbridgeContract = csvSerializer.deserialize(barcode);

                if (weighbridgeContract != null) {

                    OpenItemData.getInstance().currentWorkItem.addScanItem("BarcodeProcessGeneric", barcode, "", 0, 0);
                    WeighBridgeCSVSerializer serializer = null;

                    serializer = new WeighBridgeCSVSerializer();
                    weighbridgeContract = serializer.deserialize(barcode);


                    if (OpenItemData.getInstance().currentWorkItem != null) {

                        // The parsed contract is stored on the work item. Its values go into the
                        // net, trek, ticket, product, transporter and reference controls as
                        // String.valueOf text, with no scaling and no net recalculation.
                        OpenItemData.getInstance().currentWorkItem.weighbridgeContract = weighbridgeContract;

                        if (netMassControl != null) {
                            netMassControl.setValue(String.valueOf(weighbridgeContract.NettMass));
                        }

                        if (grossMassInputControl != null) {
                            grossMassInputControl.setValue(String.valueOf(weighbridgeContract.GrossMass));
                        }

                        if (tareMassInputControl != null) {
                            tareMassInputControl.setValue(String.valueOf(weighbridgeContract.TareMass));
                        }

                        if (ticketNumberControl != null) {
                            ticketNumberControl.setValue(String.valueOf(weighbridgeContract.TicketNumber));
                        }

                        if (productNameControl != null) {
                            productNameControl.setValue(String.valueOf(weighbridgeContract.ProductName));
                        }

                        if (transporterIDControl != null) {
                            transporterIDControl.setValue(String.valueOf(weighbridgeContract.TransporterId));
                        }

                        if (referenceNumberControl != null) {
                            referenceNumberControl.setValue(String.valueOf(weighbridgeContract.BookingReferenceNumber));
                        }
                    }
                } else {
                    // A barcode in neither format gets the base class's generic barcode handling.
                    super.BarcodeProcessGeneric(bytes, barcode);
                }
            }

        } catch (Exception ex) {
            ExceptionHelper.handleException(this, ex);
        }
    }
}
