package com.torrinex.data.loader;

/**
 * Builds loaders for generic beans, strings, integers, collections and maps. Each handler kind is
 * registered under its XML element name and, where it writes objects, under the class it builds.
 */
public class XmlLoaderFactory {

    public static XmlLoader getBeanLoader() {
        // Each call builds a separate loader with its own handler instances.
        XmlLoader loader = new XmlLoader();
        // Text nodes between elements produce nothing.
        loader.addElementHandler("#text", new IgnoreHandler());
        loader.addElementHandler("Object", new ObjectHandler());
        // String and Integer go to ObjectHandler, the same as the "Object" element.
        // java.lang.Object goes to BeanHandler, the same as "Bean".
        loader.addElementHandler(String.class, new ObjectHandler());
        loader.addElementHandler(Integer.class, new ObjectHandler());
        loader.addElementHandler("Collection", new CollectionHandler());
        loader.addElementHandler("Bean", new BeanHandler());
        loader.addElementHandler(Object.class, new BeanHandler());
        loader.addElementHandler("Property", new PropertyHandler());
        loader.addElementHandler("Map", new MapHandler());
        return loader;
    }
}
