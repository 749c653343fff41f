/*
 * Reads an XML asset with a namespace-aware SAX parser. It collects the first attribute value of
 * every element whose local name is url, then lets callers walk that list as a cursor of server
 * addresses. parse returns 0 on success or a negative code for each kind of failure. startDocument
 * clears the list, so each parse replaces earlier entries. The cursor index is reset only by
 * reset().
 */
package com.wellefen.android.upgrade;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

import com.wellefen.android.util.LogUtil;

public class ConfigParser extends DefaultHandler
{
	/**
	 * Filled in document order, and duplicate values are kept.
	 */
	protected ArrayList<String> urlList = new ArrayList<>();
	protected int currentIndex = 0;
	
	public int parse(Context ctx, String fileName)
	{
		InputStream fis = null;
		try
		{
			fis = ctx.getAssets().open(fileName);
			
			InputSource input = new InputSource(fis);
			
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			
			SAXParser parser = factory.newSAXParser();
			
			XMLReader reader = parser.getXMLReader();
			reader.setContentHandler(this);
			
			reader.parse(input);
			// Failure codes: -1 for parser configuration, -2 for malformed XML, -3 for I/O errors
			// such as a missing asset, and -4 for any other exception.
			return 0;
		}
		catch (ParserConfigurationException e)
		{
			LogUtil.error("+++ VerUPConfigParser +++", "LoadConfig > ParserConfigurationException");
			return -1;
		}
		catch (SAXException e)
		{
			LogUtil.error("+++ VerUPConfigParser +++", "LoadConfig > SAXException");
			return -2;
		}
		catch (IOException e)
		{
			LogUtil.error("+++ VerUPConfigParser +++", "LoadConfig > IOException");
			return -3;
		}
		catch (Exception e)
		{
			LogUtil.error("+++ VerUPConfigParser +++", "LoadConfig > Exception");
		}
		finally
		{
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
				}
			}
		}
		// Reached only from the generic Exception branch, because every other path returns
		// earlier. The finally block still closes the stream first.
		return -4;
	}
	
	public void moveNext()
	{
		this.currentIndex += 1;
	}
	
	public boolean isLast()
	{
		// True when the cursor is on or past the final entry. With an empty list, size minus one
		// is -1, so this is true at once.
		return this.currentIndex >= this.urlList.size() - 1;
	}
	
	public String getCurrentUrl()
	{
		// An out-of-range cursor yields null instead of throwing, for example after moveNext
		// passes the end.
		if ((this.currentIndex >= 0) && (this.currentIndex < this.urlList.size())) {
			return this.urlList.get(this.currentIndex);
		}
		return null;
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException
	{
		super.characters(ch, start, length);
	}
	
	public void reset()
	{
		this.currentIndex = 0;
	}

	@Override
	public void endDocument()
			throws SAXException
	{
		super.endDocument();
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException
	{
		super.endElement(uri, localName, qName);
	}

	@Override
	public void startDocument()
			throws SAXException
	{
		super.startDocument();
		
		this.urlList.clear();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes)
			throws SAXException
	{
		super.startElement(uri, localName, qName, attributes);
		// Matching on localName depends on the namespace awareness switched on in parse.
		if (localName.equals("url"))
		{
			// Takes the first attribute whatever its name. An element with no attributes gives
			// null and is skipped.
			String value = attributes.getValue(0);
			if (value != null) {
				this.urlList.add(value);
			}
		}
	}
}
