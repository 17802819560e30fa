/*
 * Names a struct for writeStructBegin; the name is its only field.
 */
package xyz.valmedex;

public class StructDescriptor {

    public final String name;

    public StructDescriptor(String name) {
        this.name = name;
    }
}
