/*
 * Writes a single file into a zip archive through the zip4j library, with AES encryption when a
 * password is given. Callers learn the outcome only from the boolean.
 */
package app.util.files;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.util.Zip4jConstants;

import java.io.File;

/**
 * Zips single files for Destiny_CompressActivity.CompressTask.
 */
public class ZipUtils {

    /**
     * Zips the file at path into a new zip at dest, AES-encrypted with the password when it is not
     * empty. Like FileUtils.extractFile, a failure is printed, not thrown, and returns false.
     */
    public static boolean compressFile(String path, String dest, String password) {
        try {
            ZipParameters parameters = new ZipParameters();
            // The password must not be null: isEmpty() would throw a NullPointerException, and the
            // catch below handles only ZipException.
            if (!password.isEmpty()) {
                parameters.setEncryptFiles(true);
                parameters.setEncryptionMethod(Zip4jConstants.ENC_METHOD_AES);
                // 256-bit keys, the strongest AES setting that zip4j offers.
                parameters.setAesKeyStrength(Zip4jConstants.AES_STRENGTH_256);
                parameters.setPassword(password);
            }
            // The source file goes into the archive under its own file name, encrypted or not
            // according to the parameters built above.
            new ZipFile(dest).addFile(new File(path), parameters);
        } catch (ZipException e) {
            e.printStackTrace();
            return false;
        }
        // Reached only when neither the parameter setup nor the add threw.
        return true;
    }
}
