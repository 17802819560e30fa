/*
 * Robolectric tests of Serializer and the structs it handles. They check round trips through JSON
 * and through the binary protocol, which fields are written and when, how unknown or mistyped
 * fields are skipped, and which bad inputs raise an exception or give null. The filled helper uses
 * reflection over each struct's static descriptors to build JSON with a non-default value for
 * every field. The bytes and read helpers call writeTo and readFrom directly on a BinaryProtocol
 * over in-memory streams, so they bypass Serializer's handling of errors.
 */
package xyz.valmedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SerializerTest {

    /**
     * The struct types the round-trip tests cover; newInstance is called on all of them except
     * EmptyStruct.
     */
    private static final List<Class<? extends Persistable>> STRUCTS = Arrays.asList(
            UserProfile.class, ServerConfig.class, AdConfig2.class, PageViewRecord.class,
            Record.class, NameEntry.class, InfoList.class, EmptyStruct.class, CacheEntry.class);

    /**
     * A JSON object with a value that differs from the default under every descriptor of the
     * struct, nested structs and lists included.
     */
    static JSONObject filled(Class<?> struct) throws Exception {
        JSONObject json = new JSONObject();
        for (Field f : struct.getDeclaredFields()) {
            // Only static EncryptedField members count as descriptors; every other declared field
            // is skipped.
            if (f.getType() != EncryptedField.class || !Modifier.isStatic(f.getModifiers())) continue;
            f.setAccessible(true);
            EncryptedField d = (EncryptedField) f.get(null);
            Object value;
            // The descriptor's wire type picks the kind of value, and the value is built from the
            // tag so fields differ. For example, tag 3 gives false, 3.5, 10, 3003 or "v3". Type 12
            // gives a nested Record, and any other type is taken as a list.
            switch (d.type) {
                case 2: value = d.tag % 2 == 0; break;
                case 4: value = d.tag + 0.5; break;
                case 8: value = d.tag + 7; break;
                case 10: value = d.tag * 1000L + 3; break;
                case 11: value = "v" + d.tag; break;
                case 12: value = filled(Record.class); break;
                default:
                    // CacheEntry's list holds groups of items, so it gets one group of two
                    // AdConfig2 items; every other list gets one NameEntry.
                    value = struct == CacheEntry.class
                            ? new JSONArray().put(new JSONArray().put(filled(AdConfig2.class)).put(filled(AdConfig2.class)))
                            : new JSONArray().put(filled(NameEntry.class));
            }
            json.put(d.getName(), value);
        }
        return json;
    }

    static byte[] bytes(Persistable struct) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The protocol is driven directly, so write errors surface here as exceptions instead of
        // Serializer's null.
        struct.writeTo(new BinaryProtocol(new StreamTransport(out)));
        return out.toByteArray();
    }

    static <T extends Persistable> T read(T struct, byte[] bytes) throws SerializationException {
        struct.readFrom(new BinaryProtocol(new StreamTransport(new ByteArrayInputStream(bytes))));
        return struct;
    }

    @Test
    public void everyStructComesBackEqualFromJson() throws Exception {
        for (Class<? extends Persistable> c : STRUCTS) {
            Persistable original = Serializer.fromJson(filled(c).toString(), c);
            if (c != EmptyStruct.class) {
                // Checks that filled really changed a field, since otherwise the round trip below
                // would pass trivially; EmptyStruct has no field to change.
                assertNotEquals(c.getSimpleName(), c.newInstance(), original);
            }
            JSONObject json = Serializer.toJson(original);
            assertEquals(c.getSimpleName(), original, Serializer.fromJson(json, c));
        }
    }

    @Test
    public void everyStructComesBackEqualFromBytes() throws Exception {
        for (Class<? extends Persistable> c : STRUCTS) {
            // Uses the JSONObject overload of fromJson, where the JSON test used the String one.
            Persistable original = Serializer.fromJson(filled(c), c);
            byte[] bytes = Serializer.toBytes(original);
            assertEquals(c.getSimpleName(), original, Serializer.fromBytes(bytes, c));
        }
    }

    @Test
    public void jsonKeysAreTheDescriptorTextsAsWritten() {
        // The key is the descriptor's text as it stands, and toJson writes the value back under
        // the same key.
        NameEntry entry = Serializer.fromJson("{\"6A6772E237940474B7F2955140DA55F4\":\"n\"}", NameEntry.class);
        JSONObject json = Serializer.toJson(entry);
        assertEquals("n", json.optString("6A6772E237940474B7F2955140DA55F4"));
        assertEquals(NameEntry.nameDesc.text, NameEntry.nameDesc.getName());
    }

    @Test
    public void presenceRules() throws Exception {
        // Null strings are left out, numbers always written.
        JSONObject empty = Serializer.toJson(new NameEntry());
        // The single key written is the timestamp, at 0.
        assertEquals(1, empty.length());
        assertEquals(0L, empty.getLong(NameEntry.timestampDesc.getName()));

        // Record's count is written only once set.
        Record record = new Record();
        assertFalse(Serializer.toJson(record).has(Record.COUNT_FIELD.getName()));
        // Setting 0, the default value, still marks count as set, and the mark survives a round
        // trip through bytes.
        record.setCount(0);
        assertTrue(Serializer.toJson(record).has(Record.COUNT_FIELD.getName()));
        Record fromBytes = Serializer.fromBytes(Serializer.toBytes(record), Record.class);
        assertTrue(fromBytes.hasCount());
        assertFalse(Serializer.fromBytes(Serializer.toBytes(new Record()), Record.class).hasCount());

        // Fields absent from the input keep their values, in both forms.
        ServerConfig config = Serializer.fromJson(filled(ServerConfig.class), ServerConfig.class);
        ServerConfig copy = Serializer.fromJson(filled(ServerConfig.class), ServerConfig.class);
        // Neither readJson on an empty object nor readFrom on a default instance's bytes changes
        // copy.
        copy.readJson(new JSONObject());
        assertEquals(config, copy);
        read(copy, bytes(new ServerConfig()));
        assertEquals(config, copy);

        // An empty item list is present, unlike a null one.
        InfoList withEmpty = new InfoList();
        withEmpty.setItems(new Vector());
        assertNotEquals(new InfoList(), withEmpty);
        // The empty list survives the bytes round trip as an empty list rather than as null.
        assertEquals(withEmpty, Serializer.fromBytes(Serializer.toBytes(withEmpty), InfoList.class));
    }

    @Test
    public void unknownTagsAndWrongTypesAreSkippedWhole() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        BinaryProtocol p = new BinaryProtocol(new StreamTransport(out));
        // Unknown tag holding a struct with a list of lists inside.
        p.writeFieldBegin(new EncryptedField("", (byte) 12, (short) 99));
        // Inside it are a list holding one list of two strings, then a double and a boolean, then
        // the struct's stop, so skipping must recurse through every level of nesting.
        p.writeFieldBegin(new EncryptedField("", (byte) 15, (short) 1));
        p.writeListBegin(new ListHeader((byte) 15, 1));
        p.writeListBegin(new ListHeader((byte) 11, 2));
        p.writeString("a");
        p.writeString("b");
        p.writeFieldBegin(new EncryptedField("", (byte) 4, (short) 2));
        p.writeDouble(1.5);
        p.writeFieldBegin(new EncryptedField("", (byte) 2, (short) 3));
        p.writeBool(true);
        p.writeFieldStop();
        // Known tag 1 (name, a string) with the wrong type, then known tags as they should be.
        p.writeFieldBegin(new EncryptedField("", (byte) 8, (short) 1));
        p.writeI32(5);
        // Tag 2 arrives as an i64. hasType stays false afterwards, so NameEntry expects another
        // type there and skips this one as well.
        p.writeFieldBegin(new EncryptedField("", (byte) 10, (short) 2));
        p.writeI64(6);
        p.writeFieldBegin(NameEntry.valueDesc);
        p.writeString("kept");
        p.writeFieldBegin(NameEntry.timestampDesc);
        p.writeI64(42);
        p.writeFieldStop();

        // Fields after the skipped ones are still read.
        NameEntry entry = read(new NameEntry(), out.toByteArray());
        assertFalse(entry.hasName());
        assertFalse(entry.hasType());
        assertEquals("kept", Serializer.toJson(entry).getString(NameEntry.valueDesc.getName()));
        assertEquals(42L, Serializer.toJson(entry).getLong(NameEntry.timestampDesc.getName()));
    }

    @Test
    public void badInputRaisesItsError() throws Exception {
        // A wire type that skip doesn't know.
        byte[] unknownType = {7, 0, 99, 0};
        // readFrom raises FieldException directly; only Serializer turns errors into null.
        assertThrows(FieldException.class, () -> read(new EmptyStruct(), unknownType));

        // Bytes that end early, inside a field and inside a string.
        byte[] whole = bytes(Serializer.fromJson(filled(AdConfig2.class), AdConfig2.class));
        // Cuts at 2 bytes, at 10, and one byte short of the end; each must raise ProtocolException
        // rather than return a partial struct.
        for (int cut : new int[] {2, 10, whole.length - 1}) {
            byte[] part = Arrays.copyOf(whole, cut);
            assertThrows(ProtocolException.class, () -> read(new AdConfig2(), part));
        }
        // Serializer prints the error and gives no half-read instance.
        assertNull(Serializer.fromBytes(Arrays.copyOf(whole, 10), AdConfig2.class));
        assertNull(Serializer.fromBytes(null, AdConfig2.class));
        // Well-formed JSON whose field has the wrong type: no instance either.
        String badItems = "{\"" + CacheEntry.itemsKey.getName() + "\":5}";
        // Both fromJson overloads give null for the same input.
        assertNull(Serializer.fromJson(badItems, CacheEntry.class));
        assertNull(Serializer.fromJson(new JSONObject(badItems), CacheEntry.class));

        // A failed write gives null: an item that is not a NameEntry.
        InfoList list = new InfoList();
        Vector items = new Vector();
        items.add("not an entry");
        list.setItems(items);
        // Writing fails on the string item, and toBytes gives null.
        assertNull(Serializer.toBytes(list));
        assertNull(Serializer.toJson(list));
        // Text that is no JSON object gives no instance.
        assertNull(Serializer.fromJson("[1]", InfoList.class));
    }
}
