/*
 * Reads a reticle description from an XML string into header fields and three ordered primitive
 * maps. parse builds a namespace-aware DOM and reads the root's attributes through parseHeader. It
 * then fills the horizontal, reticle and vertical maps in that order from the matching dictionary
 * elements, creating a primitive subclass per element name. Any failure stops reading at that
 * point but keeps what was already read, and a diameter left at 0 marks the result invalid.
 */
package app.reticle.surface;

import ballistics.AngularUnit;
import ballistics.ProjectileStandard;

import android.graphics.Color;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public final class ReticleData {
    public int diameter;
    public PrimitiveMap reticleDictionary, horizontalDictionary, verticalDictionary;
    public AngularUnit units;
    public boolean aimPoint;
    /** Set when no reticle could be read (its diameter stays 0). */
    public boolean invalid;

    public static ReticleData parse(String xml) {
        ReticleData reticleData = new ReticleData();
        // Defaults that stand when the header is missing or unreadable.
        reticleData.units = AngularUnit.values()[0];
        ProjectileStandard standard = ProjectileStandard.values()[0];
        reticleData.reticleDictionary = new PrimitiveMap();
        reticleData.horizontalDictionary = new PrimitiveMap();
        reticleData.verticalDictionary = new PrimitiveMap();
        Element root = null;

        try {
            try {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                factory.setNamespaceAware(true);
                try {
                    // Documents containing a DOCTYPE declaration are rejected by parsers that
                    // support this feature.
                    factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                } catch (ParserConfigurationException ignored) {
                    // not every parser supports this feature
                }
                DocumentBuilder builder = factory.newDocumentBuilder();
                InputSource is = new InputSource(new StringReader(xml));
                root = builder.parse(is).getDocumentElement();
            } catch (ParserConfigurationException | IOException | SAXException e) {
                // an unreadable document leaves the defaults in place
            }
            // If parsing failed, root is still null and this call throws; the outer catch absorbs
            // it, diameter stays 0 and the result is flagged invalid.
            parseHeader(reticleData, root);
            Element horizontalDictionaryElement = (Element) root.getElementsByTagName("ReticleData.HorizontalDictionary").item(0);
            Element verticalDictionaryElement =   (Element) root.getElementsByTagName("ReticleData.VerticalDictionary"  ).item(0);
            Element reticleDictionaryElement =    (Element) root.getElementsByTagName("ReticleData.ReticleDictionary"   ).item(0);
            // An exception in one map, such as an unknown element name, skips the maps after it,
            // so the reticle and vertical maps stay empty if the horizontal one fails.
            parsePrimitives(reticleData.horizontalDictionary, horizontalDictionaryElement.getElementsByTagName("*"));
            parsePrimitives(reticleData.reticleDictionary, reticleDictionaryElement.getElementsByTagName("*"));
            parsePrimitives(reticleData.verticalDictionary, verticalDictionaryElement.getElementsByTagName("*"));
        } catch (Exception e) {
            // an incomplete document keeps whatever was read so far
        }

        reticleData.invalid = reticleData.diameter == 0;
        return reticleData;
    }

    /**
     * Converts each descendant element into a primitive and stores it under a zero-padded key;
     * getElementsByTagName("*") yields all descendants in document order, and an unrecognised name
     * throws and ends the loop.
     */
    public static void parsePrimitives(PrimitiveMap map, NodeList list) {
        ReticlePrimitive primitive;
        for (int i = 0; i < list.getLength(); i++) {
            Element element = (Element) list.item(i);
            // The dictionary wrapper element itself carries no primitive and is skipped.
            if (element.getLocalName().equals("SurfacePrimitiveDictionary")) continue;
            if (element.getLocalName().equals("RectangleSurfacePrimitive")) {
                primitive = new ShapePrimitive(1);
            } else if (element.getLocalName().equals("EllipseSurfacePrimitive")) {
                primitive = new ShapePrimitive(0);
            } else if (element.getLocalName().equals("TextSurfacePrimitive")) {
                primitive = new TextPrimitive();
            } else if (element.getLocalName().equals("TriangleSurfacePrimitive")) {
                primitive = new PolygonPrimitive(1);
            } else if (element.getLocalName().equals("DiamondSurfacePrimitive")) {
                primitive = new PolygonPrimitive(0);
            } else {
                throw new UnsupportedOperationException("Reticle in an invalid state for adding primitives");
            }
            String key = String.valueOf(element.getAttributeNS("http://schemas.microsoft.com/winfx/2006/xaml", "Key"));
            // Pads the part after the first colon to five characters so the TreeMap's string order
            // matches numeric order: key "L:12" gives prefix "L:", offset "12", three zeros and
            // stored key "L:00012". Without a colon the prefix is empty, and an offset longer than
            // five characters makes substring throw.
            String prefix = key.substring(0, key.indexOf(":") + 1);
            String offset = key.substring(key.indexOf(":") + 1);
            int zerosToAdd = "00000".length() - offset.length();
            String paddedKey = prefix + "00000".substring(0, zerosToAdd) + offset;
            AngularUnit.valueOf(element.getAttribute("Units"));
            // Elevation is the vertical offset and Drift the horizontal one; a non-numeric value
            // throws NumberFormatException.
            primitive.offsetY =         Float.valueOf(element.getAttribute("Elevation"));
            primitive.offsetX =         Float.valueOf(element.getAttribute("Drift"));
            primitive.width =           Float.valueOf(element.getAttribute("Width"));
            primitive.height =          Float.valueOf(element.getAttribute("Height"));
            primitive.fillColor =       parseColor(element.getAttribute("Fill"));
            primitive.strokeColor =     parseColor(element.getAttribute("Stroke"));
            primitive.strokeWidth =     (Float.valueOf(element.getAttribute("StrokeThickness")));
            if (primitive instanceof TextPrimitive) {
                ((TextPrimitive) primitive).text = (element.getAttribute("Character"));
            }
            if (primitive instanceof PolygonPrimitive) {
                ((PolygonPrimitive) primitive).rotation = Float.valueOf(element.getAttribute("Rotation"));
            }
            // A repeated padded key replaces the primitive stored earlier.
            map.put(paddedKey, primitive);
        }
    }

    /**
     * Accepts AARRGGBB with or without a leading '#': "#FF102030" gives alpha 255, red 16, green
     * 32, blue 48. Fewer than eight hex digits after the optional '#' makes substring throw.
     */
    public static int parseColor(String argb) {
        int start = argb.substring(0, 1).equals("#") ? 1 : 0;
        int a = Integer.parseInt(argb.substring(start, start + 2), 16) & 0xFF;
        int r = Integer.parseInt(argb.substring(start + 2, start + 4), 16) & 0xFF;
        int g = Integer.parseInt(argb.substring(start + 4, start + 6), 16) & 0xFF;
        int b = Integer.parseInt(argb.substring(start + 6, start + 8), 16) & 0xFF;
        return Color.argb(a, r, g, b);
    }

    public static void parseHeader(ReticleData reticleData, Element header) {
        // Diameter is read first, so a later header failure still leaves the diameter set.
        reticleData.diameter =   Integer.valueOf(header.getAttribute("Diameter"));
        reticleData.units =      AngularUnit.valueOf(header.getAttribute("Units"));
        // Boolean.valueOf is true only for "true" in any letter case; any other text gives false.
        reticleData.aimPoint =   Boolean.valueOf(header.getAttribute("IsAimPoint"));
        ProjectileStandard.valueOf(header.getAttribute("MilSpec"));
        String name =            header.getAttribute("ReticleName");
        try {
            Double max =         Double.valueOf(header.getAttribute("MaxMag"));
            Double min =         Double.valueOf(header.getAttribute("MinMag"));
            Double dfl =         Double.valueOf(header.getAttribute("DefMag"));
            Boolean ffp =        Boolean.valueOf(header.getAttribute("IsFirstFocalPlane"));
        } catch (Exception ignored) {}
    }

}
