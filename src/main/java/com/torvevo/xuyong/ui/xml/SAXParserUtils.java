/*
 * Builds a new namespace-aware SAX parser on each call and feeds it the string through a reader;
 * parser setup and parse errors both reach the caller as exceptions.
 */
package com.torvevo.xuyong.ui.xml;

import java.io.StringReader;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Runs a SAX handler over an XML text (namespace aware, so handlers read localName).
 */
public class SAXParserUtils {

    public static void parser(DefaultHandler handler, String xml) throws Exception {
        SAXParserFactory factory = SAXParserFactory.newInstance();
        // Without namespace support the parser may leave localName empty, which is what handlers
        // store as tag.
        factory.setNamespaceAware(true);
        factory.newSAXParser().parse(new InputSource(new StringReader(xml)), handler);
    }
}
