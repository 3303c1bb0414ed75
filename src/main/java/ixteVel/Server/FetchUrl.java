package ixteVel.Server;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * This class download a file from an URL
 *
 */
public class FetchUrl {

	public static Logger logger = Logger.getLogger(FetchUrl.class.toString());
	
	private String url;
	
	public FetchUrl(String url) {
		this.url=url;
	}

	public static void main(String[] args) {
		new FetchUrl(args[0]);
	}
	

	/**
	 * Returns null if the URL is malformed or cannot be opened, since MalformedURLException is an
	 * IOException. The caller must close the reader.
	 */
	public InputStreamReader getInputStreamReader() {
		InputStreamReader input=null;
		try {
			URL url = new URL(this.url);

			// Open a connection to urlToFetch 
			URLConnection connection = url.openConnection();
			
			// connect to the server
			connection.connect();

			// get the inputStream containing the infos from urlToFetch
			InputStream inputStream = connection.getInputStream();
			
			// Decodes with the platform default charset.
			input = new InputStreamReader(inputStream);
			
		} catch (IOException e) {
			logger.info("Unable to access : "+this.url);
		}
		return input;
	}
	
	/**
	 * Returns every line of the response with line terminators removed. Any IOException is
	 * rethrown unchecked.
	 */
	public List<String> fetch() {

		URL url;
		InputStream inputStream;
		List<String> list = new ArrayList<String>();
		
		try {
			url = new URL(this.url);

			// Open a connection to urlToFetch 
			URLConnection connection = url.openConnection();
			
			// connect to the server
			connection.connect();

			// get the inputStream containing the infos from urlToFetch
			inputStream = connection.getInputStream();


			BufferedInputStream b = new BufferedInputStream(inputStream);

			InputStreamReader inr = new InputStreamReader(inputStream
					);

			try {

				BufferedReader br = new BufferedReader(inr);

				for (;;) {

					String line = br.readLine();

					if (line == null)
						break;

					list.add(line);
				}
				return list;
			} catch (MalformedURLException e) {
				System.err.println("Unable to parse URL!");
				throw new RuntimeException(e);
			} finally {

				// Closing b also closes inputStream, which the reader reads from.
				b.close();
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

}
