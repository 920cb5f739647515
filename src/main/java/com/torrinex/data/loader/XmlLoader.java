/*
 * Turns XML into objects and objects back into XML through ElementHandler instances registered on
 * this loader. Reading parses a classpath resource or a file and hands the root element to
 * loadNode, which picks a handler by element name. Writing creates an empty document and keeps it
 * in the document field while generateObject finds a handler by the object's class or nearest
 * superclass. createElement and createTextNode build nodes from that field, so they work only
 * during a write. The finished document is written to the file and echoed to standard output.
 */
package com.torrinex.data.loader;

import com.torrinex.assertion.Assertion;
import com.torrinex.logging.CategoryCache;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.crimson.tree.ElementNode;
import org.apache.crimson.tree.XmlWriteContext;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;
import org.xml.sax.SAXException;

public class XmlLoader {
   /**
    * Keyed by element name and used when reading; a second registration for the same name replaces
    * the first.
    */
   protected Map elementHandlerMap = new HashMap();
   /**
    * Keyed by exact Class object and used when writing; generateObject searches it up the
    * superclass chain.
    */
   protected Map classElementHandlerMap = new HashMap();
   /**
    * Non-null only while writeObjectToFile runs.
    */
   protected Document document;
   /**
    * getClass() gives the runtime class, so a subclass uses its own defining loader; this
    * initializer runs before the constructor body.
    */
   protected ClassLoader classLoader = getClass().getClassLoader();

   public XmlLoader() {
      // if we don't have a custom classloader.
      // try to get the system classloader.
      if(classLoader == null) {
         classLoader = ClassLoader.getSystemClassLoader();
      }
   }

   protected void setDocument(Document document) {
      this.document = document;
   }

   protected Document getDocument() {
      return document;
   }

   public void addElementHandler(String nodeName, ElementHandler handler) {
      elementHandlerMap.put(nodeName, handler);
      handler.setLoader(this);
   }

   public void addElementHandler(Class className, ElementHandler handler) {
      CategoryCache.getInstance(this).debug("Adding a new handler for: "+className);
      classElementHandlerMap.put(className, handler);
      handler.setLoader(this);
   }

   public void removeElementHandler(String nodeName) {
      elementHandlerMap.remove(nodeName);
   }

   public Object loadNode(Node node) throws LoaderExceptionBaseX {
      String nodeName = node.getNodeName();
      CategoryCache.getInstance(this).debug("Attempting to load node type: "+nodeName);
      // getNodeName includes any namespace prefix, so "a:item" and "item" need separate
      // registrations.
      if(!elementHandlerMap.containsKey(nodeName)) {
         throw new MissingHandlerX("Failed to find a handler for node type: "+nodeName, nodeName);
      }
      return ((ElementHandler)elementHandlerMap.get(nodeName)).loadObject(node);
   }

   public Object getObjectFromResource(String resourceName) throws LoaderExceptionBaseX {
      Assertion.isNotNull(resourceName, "Resource name cannot be null to load bean with");
      CategoryCache.getInstance(this).info("Attempting to load object: "+resourceName);
      // ClassLoader resource names use '/' separators with no leading slash.
      URL url = classLoader.getResource(resourceName);
      if(null == url) {
         throw new ResourceLoadX("Classloader returned a null loading resource: "+ resourceName, resourceName);
      }
      try {
         DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
         DocumentBuilder b = f.newDocumentBuilder();
         // Parsing from the URL string lets resources inside jar files load as well as plain
         // files.
         Document doc = b.parse(url.toString());
         return loadNode(doc.getDocumentElement());
      } catch (ParserConfigurationException e) {
         throw new ResourceLoadX("Failed to load resource: "+resourceName, e, resourceName);
      } catch (SAXException e) {
         throw new ResourceLoadX("Failed to load resource: "+resourceName, e, resourceName);
      } catch (IOException e) {
         throw new ResourceLoadX("Failed to load resource: "+resourceName, e, resourceName);
      }
   }

   public Object getObjectFromFile(String fileName) throws LoaderExceptionBaseX {
      Assertion.isNotNull(fileName, "File name cannot be null to load bean with");
      CategoryCache.getInstance(this).info("Attempting to load object: "+fileName);
      File file = new File(fileName);
      if(!file.exists()) {
         throw new ResourceLoadX("File returned a null loading resource: "+ fileName, fileName);
      }
      try {
         DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
         DocumentBuilder b = f.newDocumentBuilder();
         Document doc = b.parse(file);
         return loadNode(doc.getDocumentElement());
      } catch (ParserConfigurationException e) {
         throw new ResourceLoadX("Failed to load resource: "+fileName, e, fileName);
      } catch (SAXException e) {
         throw new ResourceLoadX("Failed to load resource: "+fileName, e, fileName);
      } catch (IOException e) {
         throw new ResourceLoadX("Failed to load resource: "+fileName, e, fileName);
      }
   }

   public void writeObjectToFile(Object object, String fileName) throws LoaderExceptionBaseX {
      writeObjectToFile(object, new File(fileName));
   }

   public void writeObjectToFile(Object object, File file) throws LoaderExceptionBaseX {
      Assertion.isNotNull(object, "cannot write null object");
      Assertion.isNotNull(file, "cannot write to null filename.");

      DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
      try {
         DocumentBuilder b = f.newDocumentBuilder();
         // The fresh document must be in place before generateObject, since node creation goes
         // through getDocument().
         setDocument(b.newDocument());
      } catch (ParserConfigurationException e) {
         throw new DocumentCreationX("Failed to create document", e);
      }
      Node node = generateObject(object);

      // The generated node becomes the document element, which writeXml and writeXmlToScreen read
      // back.
      getDocument().appendChild(node);

      try {
         writeXml(file, getDocument());
         // Errors while printing are caught inside writeXmlToScreen and never reach the catch
         // below.
         writeXmlToScreen(getDocument());
      } catch (IOException e) {
         throw new ResourceSaveX("Failed to save to file: "+file, e);
      }
      // Reached only on success; if generation or writing throws, the document stays set.
      setDocument(null);
   }

   public void writeXml(File file, Document doc) throws IOException {
      // FileWriter uses the platform default encoding; the finally block closes it even when
      // writing throws.
      OutputStreamWriter out = new FileWriter(file);
      try {
         XmlWriteContext ctx = new XmlWriteContext(out, 0);
         // The cast needs the parser's DOM to build Crimson element nodes, otherwise it throws
         // ClassCastException.
         ElementNode rootNode = (ElementNode) doc.getDocumentElement();
         rootNode.writeXml(ctx);
         out.flush();
      } finally {
         out.close();
      }
   }

   public void writeXmlToScreen(Document doc) {
      try {
         PrintWriter writer = new PrintWriter(System.out);
         XmlWriteContext ctx = new XmlWriteContext(writer, 0);
         ElementNode rootNode = (ElementNode) doc.getDocumentElement();
         // A document with no root element casts null without error, so null is checked here.
         if(rootNode != null) {
            rootNode.writeXml(ctx);
         }
         else {
            System.out.println("Root is null!");
         }
         System.out.flush();
         writer.flush();
      } catch(Exception e) {
         System.out.println("Caught exception: "+e);
         e.printStackTrace();
      }
   }

   public Element createElement(String name) {
      // Needs the document set by writeObjectToFile; outside a write getDocument() is null and
      // this throws NullPointerException.
      return getDocument().createElement(name);
   }

   public Text createTextNode(String data) {
      return getDocument().createTextNode(data);
   }

   public Node generateObject(Object object) throws LoaderExceptionBaseX {
      Assertion.isNotNull(object, "cannot write null object");

      // walk up the class hierarchy until a registered handler is found
      ElementHandler handler = null;
      Class theClass = object.getClass();
      // Example: for class B extends A with a handler only for A, B misses, A matches and the loop
      // stops; interfaces are never checked, and the superclass of Object is null, which ends the
      // search.
      while(theClass != null && handler == null) {
         CategoryCache.getInstance(this).debug("Checking for class: "+theClass.getName());

         if(classElementHandlerMap.containsKey(theClass)) {
            CategoryCache.getInstance(this).debug("Found class: "+theClass.getName());
            handler = (ElementHandler)classElementHandlerMap.get(theClass);
         }
         theClass = theClass.getSuperclass();
      }
      if(handler == null) {
         System.out.println(classElementHandlerMap);
         throw new MissingHandlerX("Failed to find a handler for class type: "+object.getClass().getName(), "");
      }
      return handler.generateNode(object);
   }
}
