/*
 * Checks how contract objects become JSON and are read back with Gson. It covers an
 * AccessContracts written by AccessSerializer and read by AccessContracts.Parse, and the key names
 * that ConvertToJSONTask.createGson gives visitor and weighbridge contracts. It also covers the
 * server date forms that DateDeserializer.Register accepts. Each test builds its object or JSON
 * inline, so the tests share no state.
 */
package com.galvanix.openitemsdk.helpers.communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.galvanix.openitemsdk.helpers.communication.serializer.AccessSerializer;
import com.galvanix.openitemsdk.helpers.jsonclasses.ConvertToJSONTask;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class SerializationTest {

    /**
     * Holds one Date under the field name When, so Gson maps the JSON key When onto it and the
     * registered date adapter decides its value.
     */
    static class Stamped {
        Date When;
    }

    @Test
    public void accessPointJsonReadsBackAsTheSameAccessPoint() throws Exception {
        AccessContracts gate = new AccessContracts();
        gate.CheckpointName = "Main Gate";
        gate.CheckpointType = "GateMagicBT";
        gate.Barcode = "GATE-01";
        gate.Visible = false;
        // A negative threshold, so the round trip must keep the sign.
        gate.SignalThreshold = -70;

        // Only AccessContracts gets the custom serializer; its output is wrapped in a JSONObject
        // because that is what Parse takes.
        Gson gson = new GsonBuilder().registerTypeAdapter(AccessContracts.class, new AccessSerializer()).create();
        JSONObject json = new JSONObject(gson.toJson(gate));

        AccessContracts read = AccessContracts.Parse(json);
        assertEquals("Main Gate", read.CheckpointName);
        assertEquals("GATE-01", read.Barcode);
        assertFalse(read.Visible);
        assertEquals(-70, read.SignalThreshold);
        // GateMagicBT must be a type that isBLEBasedCheckpoint accepts, and it must come through
        // the round trip unchanged.
        assertTrue(AccessContracts.isBLEBasedCheckpoint(read.CheckpointType));
        // isNull is true for a key that is absent or holds JSON null, so an unset ShortName may be
        // left out or written as null.
        assertTrue(json.isNull("ShortName"));
    }

    @Test
    public void visitorJsonSendsItsScheduleBesideItsSchedules() throws Exception {
        VisitorContract visitor = new VisitorContract();
        visitor.Schedule = new VisitorScheduleContract();
        visitor.Schedule.VisitorScheduleGuid = "s-today";
        VisitorScheduleContract weekly = new VisitorScheduleContract();
        weekly.VisitorScheduleGuid = "s-weekly";
        visitor.Schedules = new VisitorScheduleContract[]{weekly};

        // The single Schedule must go out under the key VisitorScheduleContract while the
        // Schedules array keeps its own key, so that neither hides the other.
        JSONObject json = new JSONObject(ConvertToJSONTask.createGson().toJson(visitor));
        assertEquals("s-today", json.getJSONObject("VisitorScheduleContract").getString("VisitorScheduleGuid"));
        assertEquals("s-weekly", json.getJSONArray("Schedules").getJSONObject(0).getString("VisitorScheduleGuid"));
    }

    @Test
    public void weighbridgeJsonSendsItsTemplateGuidApartFromItsWorkItemGuid() throws Exception {
        WeighbridgeContract ticket = new WeighbridgeContract();
        ticket.WorkItemGuid = "wi-5521";
        ticket.WorkItemTemplateGuid = "tpl-weighbridge";

        // Both GUIDs must keep distinct keys and their own values; if both were written under one
        // name, one of these reads would fail.
        JSONObject json = new JSONObject(ConvertToJSONTask.createGson().toJson(ticket));
        assertEquals("wi-5521", json.getString("WorkItemGuid"));
        assertEquals("tpl-weighbridge", json.getString("WorkItemTemplateGuid"));
    }

    @Test
    public void serverDatesInTheirForms() throws Exception {
        // Register adds the date adapter to the builder and returns that builder, so create
        // follows directly.
        Gson gson = DateDeserializer.Register(new GsonBuilder()).create();
        // The wrapped form holds milliseconds since the epoch, here 1700000000000; the bare number
        // on the next line must give the same Date.
        assertEquals(new Date(1700000000000L), gson.fromJson("{\"When\":\"/Date(1700000000000)/\"}", Stamped.class).When);
        assertEquals(new Date(1700000000000L), gson.fromJson("{\"When\":1700000000000}", Stamped.class).When);
        // Both sides parse with the default time zone, so the expectation holds in whatever zone
        // the test runs.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2024-03-05 10:20:30"),
                gson.fromJson("{\"When\":\"2024-03-05 10:20:30\"}", Stamped.class).When);
        // A JSON null must give a null Date rather than an exception.
        assertNull(gson.fromJson("{\"When\":null}", Stamped.class).When);
    }
}
