/*
 * Tracks the current element for SAX parsing: startElement records its local name and empties the
 * buffer, characters appends its text, and endElement clears both. Subclasses must therefore read
 * tag and buffer before calling up.
 */
package com.torvevo.xuyong.ui.xml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * A SAX handler that keeps the name of the element being read (tag) and its text so far
 * (buffer); subclasses read both in endElement before calling up.
 */
public class BaseXmlDetailHandler extends DefaultHandler {
    protected String tag;
    protected StringBuffer buffer = new StringBuffer();

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        tag = localName;
        buffer.setLength(0);
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        // The parser may split one element's text over several calls, so pieces are appended, not
        // assigned.
        buffer.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        tag = null;
        buffer.setLength(0);
    }
}
