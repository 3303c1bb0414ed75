/*
 * Reads a version string and a features fragment out of an XML stream. The constructor runs the
 * whole SAX parse, and the inner handler writes straight into the outer instance's two fields, so
 * both getters hold their final values once construction returns. Element names are matched
 * without regard to case.
 */
package ixteVel.Server;

import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.log4j.Logger;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;
import org.xml.sax.helpers.XMLReaderFactory;

public class SaxLister {
	String versionValue = "";
	String featuresValue = "";
	public static Logger logger = Logger.getLogger(SaxLister.class.toString());

	public static void main(String[] args) throws Exception {
		

	}
	   
	   
	   public SaxLister(InputStreamReader stream) throws SAXException, IOException
	   {
	      // Parsing is tied to the Xerces parser class; createXMLReader throws SAXException if
	      // that class cannot be loaded.
	      XMLReader xr = XMLReaderFactory.createXMLReader("org.apache.xerces.parsers.SAXParser");
	      // external entities and DTDs are never loaded
	      xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
	      xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	      xr.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
	      VersionFeaturesHandler handler = new VersionFeaturesHandler();
	      xr.setContentHandler(handler);
	      InputSource inputSource = new InputSource(stream);
	      
	      xr.parse(inputSource);
	}
	   
	   public String getFeatureValue()
	   {
		   return featuresValue;
	   }
	   
	   public String getVersionValue()
	   {
		   return versionValue;
	   }
	   
	   /**
	    * Each flag records whether the parser is currently inside the matching element; while
	    * inside features, nested markup is rebuilt as text.
	    */
	   class VersionFeaturesHandler extends DefaultHandler
	   {
	      boolean version = false;
	      boolean features = false;

	      public VersionFeaturesHandler() throws SAXException 
	      {
	         super();
	      }

	      public void startElement(String namespaceURI, String localName,
		    String qName, Attributes attrs)
		    throws SAXException 
		    {
	    	  
		    		  if (qName.equalsIgnoreCase("version")) 
		    		  {
		    			  version = true;
		    			 
		    	      }
		    		  if (qName.equalsIgnoreCase("features")) 
		    			  {
		    			  features = true;
		    			 
		    	      }
		    		  
		    		  // The tag is rebuilt from its name only, so attributes are dropped; since
		    		  // the flag is set just above, the features opening tag itself is included.
		    		  String str = "<" + qName+">" ;
		    		  if (features)
		    		  {
		    		   featuresValue = featuresValue+str;
		    		  }
	         return;
         }

      public void endElement(String namespaceURI, String localName,
		    String qName) 
		    {
	    	   
		          if (qName.equalsIgnoreCase("version")) 
		    		  {
		    			  version = false;
		    			 
		    	      }
		    
		          if (qName.equalsIgnoreCase("features")) 
		    		  {
		    			  features = false;
		    			 
		    	      }
		    		  // The flag is cleared before this check, so the closing features tag is left
		    		  // out: <features><a>x</a></features> yields "<features><a>x</a>".
		    		  String str = "</" + qName+">" ;
		    		  if (features)
		    		  {
		    		     featuresValue = featuresValue+str;
		    		  }
	        
         }

      public void characters(char[] ch, int start, int length) {
	     if (version) 
	     {
	     // The flag is cleared here, so only the first text chunk after a version tag is stored as
	     // the version.
	     versionValue = new String(ch,start,length);
	     version = false;
	     }
	     else if (features)
	     {
	     String feature = new String(ch,start,length);
	     // Whitespace between nested elements is appended too, as it arrives.
	     featuresValue = featuresValue + feature;
	     }
      }
	   } 

}
