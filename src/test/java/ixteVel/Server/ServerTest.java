/*
 * Checks two helpers. `FetchUrl` turns a URL's content into a list of lines, here from a local
 * file URL. `SaxLister` parses an XML release note into a version string and a features string.
 */
package ixteVel.Server;

import static org.junit.Assert.*;

import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;

import ixteVel.Client.TestApp;

/**
 * The classes offered to other code: FetchUrl and SaxLister.
 */
public class ServerTest
{
    @Test
    public void fetchGivesTheLinesOfAUrl() throws Exception
    {
        File page = new File(TestApp.temporaryFolder("url"), "version.txt");
        // Mixed CRLF and LF line ends. Both are stripped, and no empty line follows the final
        // newline.
        Files.writeString(page.toPath(), "version 2.2\r\nnew: lists\n");
        assertEquals(List.of("version 2.2", "new: lists"), new FetchUrl(page.toURI().toString()).fetch());
    }

    @Test
    public void saxListerReadsTheVersionAndTheFeatures() throws Exception
    {
        String xml = "<?xml version=\"1.0\"?><release><version>2.3</version>"
                + "<features><f>lists</f><f size=\"big\">sound</f></features></release>";
        SaxLister lister = new SaxLister(new InputStreamReader(new java.io.ByteArrayInputStream(xml.getBytes("UTF-8")), "UTF-8"));
        assertEquals("2.3", lister.getVersionValue());
        // The feature string rebuilds the start tags without their attributes: `size="big"` is
        // dropped. It also has no closing `features` tag.
        assertEquals("<features><f>lists</f><f>sound</f>", lister.getFeatureValue());
    }
}
