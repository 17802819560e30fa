/*
 * A Persistable with no fields. writeTo emits an empty struct containing only the stop marker,
 * readFrom reads and discards any fields it finds until the stop marker, and both JSON methods
 * leave the JSONObject untouched.
 */
package xyz.valmedex;

import org.json.JSONObject;

public class EmptyStruct implements Persistable {

  private static final StructDescriptor emptyDesc = new StructDescriptor("");

  public EmptyStruct() {
  }

  public boolean equals(Object that) {
    if (that == null) {
      return false;
    } else if (that instanceof EmptyStruct) {
      return this.isEqualTo((EmptyStruct)that);
    } else {
      return false;
    }
  }

  /**
   * Every EmptyStruct equals every other one, so a constant hash of 0 stays consistent with
   * equals.
   */
  public int hashCode() {
    return 0;
  }

  public void noop() {
  }

  @Override
  public void writeTo(Protocol oprot) throws ProtocolException {
    this.noop();
    oprot.writeStructBegin(emptyDesc);
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public void readFrom(Protocol iprot) throws FieldException, ProtocolException {
    iprot.readStructBegin();

    // The switch has no cases, so each field before the type-0 stop marker is skipped by its type.
    // Input that carries extra fields can still be read.
    while(true) {
      EncryptedField field = iprot.readFieldBegin();
      if (field.type == 0) {
        iprot.readStructEnd();
        this.noop();
        return;
      }

      switch(field.tag) {
      }

      ProtocolUtil.skip(iprot, field.type);
      iprot.readFieldEnd();
    }
  }

  /**
   * Any non-null EmptyStruct counts as equal, since there is no field to compare.
   */
  public boolean isEqualTo(EmptyStruct o) {
    return o != null;
  }

  @Override
  public void writeJson(JSONObject json) {
    this.noop();
  }

  @Override
  public void readJson(JSONObject json) {
    this.noop();
  }
}
