package com.cyralix.gdconfig.ui.access;

import com.cyralix.clockconfigview.utils.RCUTreeUtil;
import com.cyralix.conflict.util.ConflictUtil;
import com.cyralix.gdconfig.ui.utils.ProjectConfigUtil;
import com.cyralix.periconfigview.utils.PerisConfigUtil;
import com.cyralix.pinoutview.utils.PerisTreeUtil;
import com.cyralix.pinoutview.utils.PinoutUtil;
import com.cyralix.venustool.GlobalVariables;

import java.io.IOException;

/**
 * @ClassName SerializeUtil.java
 * <p>
 * Serialization class for storing UI data
 */
public class SerializeUtil implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Serialize these following Local varibles into ObjectOutputStream object
     *
     * @param out
     * @throws IOException
     */
    private void writeObject(java.io.ObjectOutputStream out)
            throws IOException {
        out.writeObject("1.1");//set version info
        GlobalVariables.Serialize(out);// serialize the parameter selection info
        PinoutUtil.Serialize(out); // serialize the pin selection info
        PerisTreeUtil.Serialize(out); // serialize the peripheral selection info
        PerisConfigUtil.Serialize(out);// serialize the peripheral configuration info
        RCUTreeUtil.Serialize(out);// serialize the clock configuration info
        ConflictUtil.Serialize(out);//serialize conflict rule info
    }

    /**
     * extract the UI data from the ObjectInputStream
     *
     * @param ins
     * @throws IOException
     * @throws ClassNotFoundException
     */
    private void readObject(java.io.ObjectInputStream ins)
            throws IOException, ClassNotFoundException {
        String tempVersion = (String) ins.readObject();//extract version information
        GlobalVariables.DeSerialize(ins,tempVersion);// extract the parameter selection info
        ProjectConfigUtil.InitAllGlobalVarsInOpenOldGdc(); //init the global variables with old version information, for the changes of the configuration items of the MCU
        PinoutUtil.DeSerialize(ins,tempVersion); // extract the pin selection info
        PerisTreeUtil.DeSerialize(ins,tempVersion); // extract the peripheral selection info
        PerisConfigUtil.DeSerialize(ins,tempVersion);// extract the peripheral configuration info
        RCUTreeUtil.DeSerialize(ins,tempVersion); // extract the clock configuration info
        ConflictUtil.DeSerialize(ins,tempVersion);//extract conflict rule config info
    }

}
