package parser;

// Interfaz para nodos del árbol
public interface AbstractNode {
}
