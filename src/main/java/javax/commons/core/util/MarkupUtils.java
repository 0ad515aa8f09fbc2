package javax.commons.core.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamReader;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class MarkupUtils
{

    private MarkupUtils ()
    {
        // Utility class, so this has to be used only statically everywhere
    }

    /** Gets a <code>Document</code> object from textual data */
    public final static Document getDocument(String xmlMsg)
    {
        return getDocument(xmlMsg, "UTF-8");
    }

    /** Gets the position element <code>number</code> from a list of elements according to it's <code>tagName</code> */
    public final static Element getElementsByTagName(String xmlData, String tagName, int number)
    {
        // The index is zero-based. An index past the end gives null.
        return (Element) getDocument(xmlData).getDocumentElement().getElementsByTagName(tagName).item(number);
    }

   public final static String getAttributeToTAgName (String XMLData, String tagName, String Attribute, int i)  {
       return ((Element)getDocument(XMLData).getElementsByTagName(tagName).item(i)).getAttribute(Attribute);
   }

    /** Gets a <code>Document</code> object from textual data; the <code>encoding</code> is not used */
    public final static Document getDocument(String xmlMsg, String encoding)
    {
        try
        {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setNamespaceAware(true);
            // Do not resolve external entities or DTDs
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            // This is an Apache parser feature. If the parser in use rejects it, setFeature throws
            // and the method returns null.
            dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            dbf.setXIncludeAware(false);
            dbf.setExpandEntityReferences(false);
            DocumentBuilder db = dbf.newDocumentBuilder();
            // The input is read as characters, so the encoding declared in the prolog is not used
            // for decoding.
            return db.parse(new InputSource(new StringReader(xmlMsg)));
        }
        catch (Exception e)
        {
            // Any failure, including malformed or null input, ends here. Callers get null, not an
            // exception.
            e.printStackTrace();
        }
        return null;
    }

    /** Gets a <code>XMLStreamReader</code> object from textual data */
    public final static XMLStreamReader getXMLStreamReader(String xmlData) throws Exception
    {
        if (StrUtils.isNotNull(xmlData))
        {
            XMLInputFactory xmlif = XMLInputFactory.newInstance();
            // Do not resolve external entities
            xmlif.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
            // getBytes uses the platform default charset.
            return xmlif.createXMLStreamReader(new ByteArrayInputStream(xmlData.getBytes()));
        }
        return null;
    }

    /** Verifies if a short header of an XML was found and removes if necessary */
    private static final String adjustXmlHeader(String xmlData)
    {
        if (StrUtils.isNotNull(xmlData))
        {
            // Remove Standard XML Headers
            xmlData = xmlData.replaceAll("\\<\\?(.*)\\?\\>", "");
            xmlData = xmlData.replaceAll(" standalone=\"no\"", "");
            // Remove possible header
            int pos = xmlData.indexOf("<");
            // Drops anything before the first tag; "  <a/>" gives "<a/>". A position of 0 means
            // the text already starts with a tag.
            if(pos > 0)
                xmlData = xmlData.substring(pos);
            // Remove extra right chars
            pos = xmlData.lastIndexOf(">");
            // Drops anything after the last '>'; "<a/>\n " has '>' at 3 and is cut to "<a/>".
            if(pos > 1)
                xmlData = xmlData.substring(0, pos+1);
        }
        return xmlData;
    }

    /** Removes XML header data and carriage return/line feed pairs from the textual data */
    public final static String removeUnnecessaryFormatting(String xmlData)
    {
        if (StrUtils.isNotNull(xmlData))
        {
            // Remove XML Header intances
            xmlData = adjustXmlHeader(xmlData);
            // Remove carriage returns
            xmlData = xmlData.replaceAll("\\r\\n", "");
        }
        return xmlData;
    }

    /** Normalizes line breaks and tabs of XML textual data */
    public final static String xmlFormatting(String xmlData)
    {
        if (StrUtils.isNotNull(xmlData))
        {
            // Remove XML Header intances
            xmlData = adjustXmlHeader(xmlData);
            // Turn carriage returns into line feeds and collapse empty lines
            xmlData = StrUtils.replaceWhile(StrUtils.replaceWhile(xmlData, "\r", "\n"), "\n\n", "\n");
            // Replace TAB character
            xmlData = StrUtils.replace(xmlData, "\t", StrUtils.spc(3L));
        }
        return xmlData;
    }

    /** Removes <code>XML</code> node(s) from the textual XML feed */
    public final static String removeXmlNode(String xmlData, String nodeName)
    {
        if (StrUtils.isNotNull(xmlData) && StrUtils.isNotNull(nodeName))
        {
            while (xmlData.contains("<"+nodeName))
            {
                int iniPos = xmlData.indexOf("<"+nodeName);
                int finPos = -1;
                // A name starting with "?" is taken as a processing instruction, which ends at
                // "?>".
                if (nodeName.startsWith("?"))
                {
                    // Assumes certain 'root' option node
                    finPos = xmlData.indexOf("?>", iniPos);
                }
                else if (xmlData.contains("</"+nodeName))
                {
                    // Assumes valued and closing node
                    finPos = xmlData.indexOf("</"+nodeName, iniPos);
                    if (finPos > -1)
                    {
                        // Get end of closing node
                        finPos = xmlData.indexOf(">", finPos);
                    }
                }
                else
                {
                    // Assumes valueless node
                    finPos = xmlData.indexOf("/>", iniPos);
                }
                if (finPos > -1)
                {
                    // The cut runs to the next '<' after the node's end, so text between the node
                    // and the following tag is dropped too. For "<r><a>1</a> <b/></r>" and "a",
                    // the cut spans 3 to 12, giving "<r><b/></r>". A last node is cut to the end.
                    finPos = xmlData.indexOf("<", finPos);
                    xmlData = xmlData.substring(0, iniPos) + (finPos > -1 ? xmlData.substring(finPos) : "");
                }
                else
                {
                    // A node without an end is left as it is
                    break;
                }
            }
        }
        return xmlData;
    }

    /** Gets Object as <code>XML</code> String data transferable object */
    public final static String parseObjectToXml(Object xmlObject)
    {
        try
        {
            // A null object or a class JAXB cannot map throws here, and null is returned.
            JAXBContext jaxbCtx = JAXBContext.newInstance(xmlObject.getClass());
            StringWriter sw = new StringWriter();
            Marshaller m = jaxbCtx.createMarshaller();
            m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.FALSE);
            // Fragment mode leaves out the XML declaration. Unformatted output keeps the result on
            // one line.
            m.setProperty(Marshaller.JAXB_FRAGMENT, Boolean.TRUE);
            m.marshal(xmlObject, sw);
            return sw.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /** Gets Element as <code>XML</code> String data transferable object */
    public final static String getString (Element xmlData)
    {
        try
        {
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            // Only the element's subtree is written, without a declaration.
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            StreamResult result = new StreamResult(new StringWriter());
            DOMSource source = new DOMSource(xmlData);
            transformer.transform(source, result);
            return result.getWriter().toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /** Gets a <code>XML</code> stored field as single child element through <code>Node</code> inspection */
    public static final NodeList getChild (String xmlData, String nodeName, int occurence)
    {
        Document doc = getDocument(xmlData);
        return (NodeList) doc.getElementsByTagName(nodeName).item(occurence);
    }
    
    /** Removes all element children of the given node */
    public static void removeAllChildNodes(Node node) {

        NodeList childNodes = node.getChildNodes();

        // Iterate backwards since the node list shrinks while removing
        for(int i = childNodes.getLength() - 1; i >= 0; i--) {

            Node child = childNodes.item(i);

            // Only element children are removed; text and comment nodes stay.
            if(child instanceof Element) {
                if(child.hasChildNodes()) {
                    // Descendants are emptied before the child itself is detached.
                    removeAllChildNodes(child);
                }

                node.removeChild(child);
            }

        }
    }

    /** Gets a <code>XML</code> stored field as children elements through <code>Node</code> inspection */
    public static final List<String> getChildValues (NodeList nodeList, boolean appendTagName)
    {
        if(nodeList == null)
        {
            return null;
        }
        List<String> values = null;
        for(int x = 0; x < nodeList.getLength(); x++)
        {
            NodeList childNodes = nodeList.item(x).getChildNodes();
            for(int y = 0; y < childNodes.getLength(); y++)
            {
                if (ColUtils.isNull(values))
                {
                    values = new ArrayList<String>();
                }
                String nodeValue = StrUtils.replaceWhile(StrUtils.replaceWhile(childNodes.item(y).getNodeValue(), "\r", "\n"), "\n\n", "\n");
                if (appendTagName)
                {
                    // The parent of each child node is nodeList.item(x), so the prefix is that
                    // node's name.
                    nodeValue = childNodes.item(y).getParentNode().getNodeName()+": "+nodeValue;
                }
                // Only one leading and one trailing line break are stripped. An element child has
                // no value and is added as null.
                if (nodeValue != null && !nodeValue.isEmpty() && (nodeValue.charAt(0)=='\n' || nodeValue.charAt(0)=='\r'))
                {
                    nodeValue = StrUtils.remove(nodeValue, 0);
                }
                if (nodeValue != null && !nodeValue.isEmpty() && (nodeValue.charAt(nodeValue.length()-1)=='\n' || nodeValue.charAt(nodeValue.length()-1)=='\r'))
                {
                    nodeValue = StrUtils.remove(nodeValue, nodeValue.length()-1);
                }
                values.add(nodeValue);
            }
        }
        // Stays null, not empty, when no node in the list has children.
        return values;
    }

    /** Gets the text value of the first child element with the given tag name */
    public final static String getChildTagValue(Element element, String tagName) throws Exception
    {
        NodeList nodeList = element.getElementsByTagName(tagName);
        if (nodeList == null)
        { 
            return null; 
        }
        // getElementsByTagName searches all descendants, so this is the first match in document
        // order, not only among direct children.
        Element firstElement = (Element) nodeList.item(0);
        // An empty element, such as a self-closing tag, has no value.
        if (firstElement == null || firstElement.getFirstChild() == null)
        {
            return null;
        }
        return firstElement.getFirstChild().getNodeValue(); 
    }

    /** Counts of a <code>XML</code> stored fields through <code>Node</code> occurrences */
    public final static int getCount(String xmlData, String tagName)
    {
        return StrUtils.charOccurrence(xmlData, "<"+tagName);
    }

    /** Gets a single <code>XML</code> stored field through <code>Node</code> inspection when indicated occurrence matches */
    public final static String getNode(String xmlData, String tagName, int occurrence)
    {
        if (StrUtils.isNotNull(xmlData) && StrUtils.isNotNull(tagName))
        {
            // Positions are taken in the normalized text, so returned values already have their
            // line breaks normalized and tabs replaced.
            xmlData = xmlFormatting(xmlData);
            int pos = -1;
            // Trying "<tag ", "<tag/" and "<tag>" in turn keeps a longer name that starts with
            // tagName from matching. The occurrence is 1-based and is counted within one form
            // only; the first form that finds it wins.
            for (String tagBreak : new String[]{" ","/",">"})
            {
                pos = StrUtils.posCharOccurrence(xmlData, "<"+tagName+tagBreak, occurrence);
                if (pos > -1)
                {
                    break;
                }
            }
            if (pos > -1)
            {
                int posFin1 = xmlData.indexOf(">", pos);
                if (StrUtils.subString(xmlData, posFin1-1, posFin1).equals("/"))
                {
                    // No value
                    return null;
                }
                else
                {
                    posFin1++;
                    // The value ends at the first closing tag of this name after the start tag.
                    String value = xmlData.substring(posFin1, xmlData.indexOf("</"+tagName, posFin1));
                    if (StrUtils.isNotNull(value))
                    {
                        // A plain text value has neither '<' nor '>', so it passes through
                        // unchanged. Content with child tags loses the text before its first '<'
                        // and after its last '>'; "\n <b>1</b>\n" becomes "<b>1</b>".
                        return adjustXmlHeader(value);
                    }
                    return null;
                }
            }
        }
        return null;
    }
    
    /** Gets first occurrence of a <code>XML</code> stored field through <code>Node</code> inspection */
    public final static String getFirstNode(String xmlData, String tagName)
    {
        return getNode(xmlData, tagName, 1);
    }
    
    /** Gets the first tag in <code>XML</code> stored field through <code>Node</code> rekursive inspection */
    public final static String getFirstNode(String xmlData, String tagName, String subTagName)
    {
        if (StrUtils.isNotNull(xmlData) && StrUtils.isNotNull(tagName) && StrUtils.isNotNull(subTagName))
        {
            // If the outer tag is missing, the inner call gets null and returns null through
            // getNode's check.
            return getFirstNode(getFirstNode(xmlData, tagName), subTagName);
        }
        return null;
    }

    /** Gets all data values available for a specific tag type */
    public static List<String> getNodeValues(String xmlData, String tagType, int occurrence, boolean appendTag)
    {
        if (StrUtils.isNotNull(xmlData))
        {
            xmlData = getNode(xmlData, tagType, occurrence);
            if (StrUtils.isNotNull(xmlData))
            {
                return getNodeValues(xmlData, appendTag);
            }
        }
        return null;
    }

    /** Gets all data values inside a <code>XML</code> stored field through <code>Node</code> inspection */
    public static List<String> getNodeValues(String xmlData, boolean appendTag)
    {
        List<String> values = new ArrayList<String>();
        int nextPos = -1;
        int count = 0;
        do
        {
            // On the first pass nextPos is -1, and indexOf treats a negative start as 0.
            int posIni = xmlData.indexOf("<", nextPos);
            if (posIni <= -1)
            {
                break;
            }
            // Get tag start position
            posIni++;
            // Get tag end position
            int posFin = xmlData.indexOf(">", posIni);
            if (posIni > -1 && posFin > -1)
            {
                boolean valueless=false;
                if (StrUtils.subString(xmlData, posFin-1, posFin).equals("/"))
                {
                    valueless = true;
                }
                String tagType = StrUtils.subString(xmlData, posIni, valueless ? posFin-1 : posFin);
                if (StrUtils.isNotNull(tagType))
                {
                    if (tagType.contains(" "))
                    {
                        tagType = StrUtils.subString(tagType, 0, tagType.indexOf(" "));
                    }
                    if (valueless)
                    {
                        if (appendTag)
                        {
                            values.add(tagType+":");
                        }
                        // Skip tag, null value
                        nextPos = xmlData.indexOf("/>", posIni) + 2;
                    }
                    else
                    {
                        // The occurrence is the number of starts of this tag, in the same form
                        // ("<tag " or "<tag>") that getNode counts, up to and including this one,
                        // so each getNode call below picks its own copy even with other tags between.
                        count = StrUtils.charOccurrence(xmlData.substring(0, posIni+tagType.length()+1), "<"+tagType+xmlData.charAt(posIni+tagType.length()));
                        if (appendTag)
                        {
                            values.add(tagType+": "+getNode(xmlData, tagType, count));
                        }
                        else
                        {
                            values.add(getNode(xmlData, tagType, count));
                        }                            
                        // Skip to the end of the closing tag
                        nextPos = xmlData.indexOf("</"+tagType, posFin);
                        if (nextPos > -1)
                        {
                            // Moves past "</" + name + ">", which is the name length plus 3. For
                            // "item", "</item>" is 7 characters.
                            nextPos = nextPos+tagType.length()+3;
                        }
                    }
                }
            }
        }
        while(nextPos > -1);
        // An empty result is returned as null.
        if (ColUtils.isNotNull(values))
        {
            return values;
        }
        return null;
    }

    /** Gets first occurrence of a plain <code>XML</code> stored field */
    public final static List<String> getFirstNodeValues(String xmlData, String tagType, boolean appendTag)
    {
        // Gets first occurrence of record
        xmlData = getFirstNode(xmlData, tagType);
        if (StrUtils.isNull(xmlData))
        {
            return null;
        }
        return getNodeValues(xmlData, appendTag);
    }

    /** Gets first occurrence of a plain <code>XML</code> stored field using <new tag name="nix">Value</> sintaxis element identifier */
    public final static List<String> getFirstNodeValues(String xmlData, String tagType, String tagDetail)
    {
        List<String> values = new ArrayList<String>();
        // Gets first occurrence of record
        xmlData = getFirstNode(xmlData, tagType);
        // Occurrences are 1-based to match getNode. The count is taken again on each pass over the
        // same text.
        for (int count = 1; count <= getCount(xmlData, tagDetail); count++)
        {
            values.add(getNode(xmlData, tagDetail, count));
        }
        if (ColUtils.isNotNull(values))
        {
            return values;
        }
        return null;
    }

    /** Validates if a plain <code>XML</code> stored field exists by searching a given <code>name</code> for a node tag contained in the textual data */
    public final static boolean hasTag(String xmlData, String nombreTag)
    {
        if (getCount(xmlData, nombreTag) > 0)
        {
            return true;
        }
        return false;
    }

    /** Gets first text value of the given element tag */
    public final static String getFirstValue(Element doc, String nombreTag)
    {
        return getFirstValue(doc.getElementsByTagName(nombreTag), 0);
    }

    /** Gets first text value of the given element tag and index */
    public final static String getFirstValue(Element doc, String nombreTag, int numeroLista)
    {
        return getFirstValue(doc.getElementsByTagName(nombreTag), numeroLista);
    }

    /** Gets first text value of the given index in an existing list of elements */
    private final static String getFirstValue(NodeList nodeList, int i)
    {
        try
        {
            // A missing item or an element without children yields "" rather than null.
            return nodeList.item(i).getFirstChild().getNodeValue();
        }
        catch (Exception e) 
        {
            return "";
        }
    }
    
    /** Gets <code>XML</code> node corresponding to root tag that has set a value of type <code>Element</code> */
    public final static Element getFirstElement(Element doc, String tagName)
    {
        Element e = null;
        try
        {
            // item(0) is null when no element matches, and that null is returned.
            e = (Element)doc.getElementsByTagName(tagName).item(0);
        }
        catch (Exception ex)
        {
            e = null;
        }
        return e;
    }
    
    /** Gets the attribute of the first element with the given tag name */
    public final static String getAttribute(Element doc, String tagName, String attName)
    {
        Element e = (Element) doc.getElementsByTagName(tagName).item(0);
        return e.getAttribute(attName);
    }

    /** Gets <code>XML</code> Data as String */
    public final static String getString(Document doc)
    {
        try
        {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            TransformerFactory tf = TransformerFactory.newInstance();
            Transformer trans = tf.newTransformer();
            trans.transform(new DOMSource(doc), new StreamResult(os));
            // The bytes are decoded with the platform default charset. The declaration is kept
            // because OMIT_XML_DECLARATION is not set.
            return os.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }
    
    /** Cleans <code>XML</code> illegal characters <code>< > &</code> in value */
    public final static String parseXmlCode(String s)
    {
        if(StrUtils.isNull(s))
        {
            return s;
        }
        String st = s;
        // The markup characters '<', '>' and '?' are removed rather than escaped. '&' becomes 'e'
        // and ';' becomes ','.
        st = StrUtils.replace(st, "?", "");
        st = StrUtils.replace(st, "<", "");
        st = StrUtils.replace(st, ">", "");
        st = StrUtils.replace(st, "¯", "");
        st = StrUtils.replace(st, "'", "");
        st = StrUtils.replace(st, "\"", "");
        st = StrUtils.replace(st, "¦", "");
        st = StrUtils.replace(st, ";", ",");
        st = StrUtils.replace(st, "{", "");
        st = StrUtils.replace(st, "}", "");
        st = StrUtils.replace(st, "[", "");
        st = StrUtils.replace(st, "]", "");
        st = StrUtils.replace(st, "'", "");
        st = StrUtils.replace(st, "&", "e");
        st = StrUtils.replace(st, "#$D#$A", " ");
        // Repeats until no double space is left, so any run of spaces becomes one.
        st = StrUtils.replaceWhile(st, "  ", " ");
        st = StrUtils.replaceWhile(st, " >", ">");
        st = StrUtils.replaceWhile(st, " />", "/>");
        return StrUtils.allTrim(StrUtils.translate(st));
    }

    /** Closes <code>XML</code> markered chain or removes it in case it's empty */
    public final static StringBuilder closeOrRemoveTag(StringBuilder chain, String tag)
    {
        // Works on a copy; the given builder is not modified.
        return new StringBuilder(closeOrRemoveTag(chain.toString(), tag));
    }

    /** Closes <code>XML</code> markered chain or removes it in case it's empty */
    public final static String closeOrRemoveTag(String chain, String tag)
    {
        if (StrUtils.isNull(tag))
        {
            return chain;
        }
        int pos = chain.lastIndexOf(tag);
        if (pos > -1)
        {
            // If the chain ends right at the tag, nothing was written inside it and the bare
            // opening tag is dropped.
            if ((pos + tag.length()) == chain.length())
            {
                // Tag could be removed since nothing is inside
                chain = chain.substring(0, pos);
            }
            else
            {
                // Turns the opening tag into a closing one: "<row>" becomes "</row>", so "<row>a"
                // ends as "<row>a</row>". Only the last occurrence of the tag is checked, and a
                // chain without it is returned unchanged.
                chain += "</"+tag.substring(1, tag.length());
            }
        }
        return chain;
    }

}
