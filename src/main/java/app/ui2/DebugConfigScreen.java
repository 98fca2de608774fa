/*
 * State dumper for DebugTable.Entry values. It is labelled "DebugConfig" and serializes through
 * the entry type's own codec.
 */
package app.ui2;

import app.debugdata.DebugTable;
import loader.NativeLoader;
import debug.StateDumper;
import serializers.SerializerBase;

public class DebugConfigScreen extends StateDumper<DebugTable.Entry> {
    @Override
    public SerializerBase<DebugTable.Entry> getCodec() {
        return DebugTable.Entry.codec;
    }

    static {
        NativeLoader.load();
    }

    @Override
    public String getLabel() {
        return "DebugConfig";
    }
}
