/*
 * Reads a whole text file with the platform default charset and returns its lines joined, each
 * followed by "\n", so "a\r\nb" becomes "a\nb\n". An IOException is rethrown as RuntimeException.
 */
package ixteVel.Client;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.log4j.Logger;

public class MyFile
{
    /**
     * Cleared at the start of every loadFile call and left holding that call's result.
     */
    static String message = "";
    
    public static  Logger logger = Logger.getLogger(MyFile.class.toString());        // Log4j instance for logging    
    public static String loadFile(String fileName)
    {
        logger.info("fileName: " + fileName);
        message = "";
        try
        {
            BufferedReader d = new BufferedReader(new InputStreamReader(
                                    new FileInputStream(fileName)));
            boolean end = false;// EOF not reached yet
            while (!end)
            {
                String line = d.readLine();
                if (line == null)
                    end = true;
                else
                    message += (line + "\n");
            }
            d.close();
        }
        catch (IOException e)
        {
            throw new RuntimeException(e);
        }

        return message;
    }

}
