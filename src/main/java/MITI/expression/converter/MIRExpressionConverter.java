/*
 * Turns a model expression tree into text held in a buffer. Each convertExpression call clears the
 * state. printExpression then hands every statement to printExpressionNode, which dispatches on
 * the node's element type to a print method that emits tokens and recurses into child nodes. All
 * output passes through addText, addNode or addDelimiter, which run formatString and put one blank
 * between tokens unless the previous token ended in "(" or "." or the new token is a delimiter.
 * The buffer and the simple, spacing and follow-references flags are shared by these methods, so
 * an instance handles one conversion at a time.
 */
package MITI.expression.converter;

import MITI.expression.functions.FunctionFormat;
import MITI.expression.functions.MIRFunctionMapping;
import MITI.sdk.MIRBranchingNode;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConstantNode;
import MITI.sdk.MIRDelimiterNode;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRExpression;
import MITI.sdk.MIRExpressionNode;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIROperationNode;
import MITI.sdk.MIROperatorNode;
import MITI.sdk.MIRPredicate;
import MITI.sdk.MIRPredicateNode;
import MITI.sdk.MIRQueryNode;
import MITI.sdk.MIRStatementNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class MIRExpressionConverter extends MIRFunctionMapping
{
    /**
     * Output being built; clearExpression replaces it with a new buffer.
     */
    private StringBuffer exp = new StringBuffer();
    /**
     * Stays true while every node added through addNode has type 104, 111 or 117 and no operation
     * has been printed.
     */
    private boolean simple = true;
    /**
     * Whether the next spaced token must be preceded by a blank; every non-empty token written
     * updates it.
     */
    private boolean needSpace = false;
    /**
     * Set once a statement with referenced expression nodes is printed; until the next clear,
     * printElementNode then prints referenced nodes of type 113 inline instead of a name.
     */
    private boolean followRefs = false;

    public MIRExpressionConverter(int dbType,
                                  int flags)
    {
        super(dbType, flags);
        // A subclass override of clearExpression runs here, before that subclass's own field
        // initializers have run.
        clearExpression();
    }
    
    public void setDatabaseType(int dbType)
    {
        setDbType(dbType);
    }

    protected void clearExpression()
    {
        exp = new StringBuffer();
        simple = true;
        needSpace = false;
        followRefs = false;
    }

    protected int length()
    {
        return exp.length();
    }

    public String toString()
    {
        return exp.toString();
    }

    public boolean isSimple()
    {
        return simple;
    }

    public void setSimple()
    {
        simple = true;
    }

    public void setComplex()
    {
        simple = false;
    }

    protected abstract String getElementName(MIRElement elem);

    public final String convertExpression(MIRClassifierMap map)
    {
        // Resets the buffer and flags so text from an earlier conversion does not leak into this
        // one.
        clearExpression();

        MIRExpression exp = map.getExpression();

        if(exp == null)
        {
            // With no expression tree, the map's operation string is emitted as is.
            addText(map.getOperation());
        }
        else
        {
            printExpression(exp);
        }

        return toString();
    }
    
    public final String convertExpression(MIRFeatureMap map)
    {
        clearExpression();

        MIRExpression exp = map.getExpression();

        if(exp == null)
        {
            // With neither an expression nor an operation, text is built only from the source
            // features; other feature counts give an empty string.
            if(map.getOperation().isEmpty())
            {
                MIRFeature destination = map.getDestinationFeature();                
                
                if(map.getSourceFeatureCount() == 1)
                {
                    addElement(map.getSourceFeature(null));
                }
                else if(map.getSourceFeatureCount() == 2 && 
                        destination.getElementType() == 84 &&
                        destination.getClassifier() != null &&
                        destination.getClassifier().getElementType() == 92)
                {
                    // Two sources feeding a destination of type 84 whose classifier has type 92
                    // print as an equation: sources a and b give "a = b", since "=" and the second
                    // name each get a leading blank.
                    Iterator it = map.getSourceFeatureIterator();
                    addElement((MIRElement)it.next());
                    addText("=");
                    addElement((MIRElement)it.next());
                }
            }
            else
            {
                addText(map.getOperation());
            }
        }
        else
        {
            printExpression(exp);
        }

        return toString();
    }

    protected void printExpression(MIRExpression exp)
    {
        List nodes = exp.getStatementNodeByPosition();
        for(int i = 0; i < nodes.size(); i++)
        {
            if(i != 0)
            {
                // Added as a delimiter, so no blank precedes it; the default separator is a
                // newline.
                addDelimiter(getStatementSeparator());
            }
            printExpressionNode((MIRExpressionNode)nodes.get(i));
        }
    }

    protected void printExpressionNode(MIRExpressionNode node)
    {
        // A block node is wrapped in parentheses; the "(" suppresses the blank before the first
        // inner token and ")" is a delimiter, so nothing is inserted just inside the brackets.
        boolean block = node.getBlock();
        if(block)
        {
            addText("(");
        }

        switch(node.getElementType())
        {
        // These types, and any unknown type, print nothing of their own, though a block node still
        // yields its parentheses.
        default:
        case 102:
        case 105:
        case 108:
        case 109:
        case 110:
        case 112:
        case 116:
        case 117:
        case 119:
        case 330:
        case 332:
        case 334:
        case 338:
        case 340:
        case 347:
        case 348:
            break;

        case 103:
            printBranchingNode((MIRBranchingNode)node);
            break;

        case 104:
            printConstantNode((MIRConstantNode)node);
            break;

        case 107:
            printDelimiterNode((MIRDelimiterNode)node);
            break;

        case 111:
            printElementNode((MIRElementNode)node);
            break;

        case 114:
            printOperationNode((MIROperationNode)node);
            break;

        case 115:
            printOperatorNode((MIROperatorNode)node);
            break;

        case 118:
            printPredicateNode((MIRPredicateNode)node);
            break;

        case 134:
            printStatementNode((MIRStatementNode)node);
            break;
            
        case 339:
            printQueryNode((MIRQueryNode) node);
            break;

        }

        if(block)
        {
            addDelimiter(")");
        }
    }

    protected void printBranchingNode(MIRBranchingNode node)
    {
        // The keyword comes first, then the condition, then each positional branch in order, e.g.
        // IF, cond, THEN part, ELSE part.
        addNode(node);

        if(node.getConditionExpressionNode() != null)
        {
            printExpressionNode(node.getConditionExpressionNode());
        }

        List nodes = node.getExpressionNodeByPosition();
        for(int i = 0; i < nodes.size(); i++)
        {
            MIRExpressionNode exp = (MIRExpressionNode)nodes.get(i);
            printExpressionNode(exp);
        }
    }

    protected void printConstantNode(MIRConstantNode node)
    {
        addNode(node);
    }

    protected void printDelimiterNode(MIRDelimiterNode node)
    {
        addNode(node);

        // A "*" node with a "," delimiter prints only its own text and none of its children.
        if(node.getName().equals("*") && node.getDelimiter().equals(","))
        {
            return;
        }

        // Children are joined by the node's own delimiter, and any condition follows the last
        // child.
        List nodes = node.getExpressionNodeByPosition();
        for(int i = 0; i < nodes.size(); i++)
        {
            if(i != 0)
            {
                addDelimiter(node.getDelimiter());
            }
            printExpressionNode((MIRExpressionNode)nodes.get(i));
        }

        if(node.getConditionExpressionNode() != null)
        {
            printExpressionNode(node.getConditionExpressionNode());
        }
    }

    protected void printElementNode(MIRElementNode node)
    {
        // Only the last name part is used to resolve what the node refers to.
        List parts = node.getElementNamePartByPosition();
        MIRElementNamePart part = (MIRElementNamePart)parts.get(parts.size() - 1);

        int refCount = part.getReferencedElementCount();
        if(refCount > 0)
        {
            Iterator it = part.getReferencedElementIterator();
            int printed = 0;
            for(int i = 0; i < refCount; i++)
            {
                MIRElement elem = (MIRElement)it.next();
                // The element that owns this node's query is skipped, so it never decides the
                // output.
                if(elem != node.getQueryNode())
                {
                    // In follow-references mode every referenced node of type 113 is printed,
                    // joined by the union separator, and the loop keeps going.
                    if(followRefs && elem.isInstanceOf((short)113))
                    {
                        if(printed++ != 0)
                        {
                            addDelimiter(getUnionSeparator());
                        }
                        printExpressionNode((MIRExpressionNode)elem);
                        continue;
                    }

                    // Otherwise the first non-query reference decides: with several references, or
                    // a single one of type 113, the node's own text is printed; a single other
                    // element prints its name through getElementName.
                    if(refCount > 1 || elem.isInstanceOf((short)113))
                    {
                        addNode(node);
                    }
                    else
                    {
                        addElement(elem);
                    }
                    break;
                }
            }
        }
        else
        {
            addNode(node);
        }
    }

    protected void printOperationNode(MIROperationNode node)
    {
        List params = node.getExpressionNodeByPosition();
        FunctionFormat fFormat = getFunctionFormat(node.getName(), params.size());
        // Any function call marks the expression as not simple, whichever branch prints it.
        simple = false;
        if(fFormat == null || fFormat.isDefaultFormat())
        {
            if(fFormat == null)
            {
                // With no mapping, the node's original text, from getNodeText for type 114, serves
                // as the function name.
                addNode(node);
            }
            else
            {
                // A default format swaps in the mapped implementation name, and the arguments
                // follow in their original order.
                addText(fFormat.getImplName());
            }

            addDelimiter("(");
            for(int i = 0; i < params.size(); i++)
            {
                if(i != 0)
                {
                    addDelimiter(",");
                }
                printExpressionNode((MIRExpressionNode)params.get(i));
            }
            addDelimiter(")");
        }
        else
        {
            // format placeholders are '$' followed by a 1-based parameter digit
            String format = fFormat.getFormat();
            int start = -1;

            do 
            {
                start = format.indexOf(36);
                if(start == -1)
                {
                    break;
                }
                addText(format.substring(0, start));
                // For format "F($2,$1)" with parameters a and b: "F(" is emitted, then b at index
                // 2-1=1; the rest ",$1)" is then scanned, giving ",", then a, then ")".
                int paramIdx = (format.charAt(start + 1) - 48) - 1;
                MIRExpressionNode paramNode = (MIRExpressionNode)params.get(paramIdx);
                // A null parameter leaves its placeholder empty.
                if (paramNode != null)
                    printExpressionNode(paramNode);
                format = format.substring(start + 2);
            } while(true);

            addText(format);
        }
    }

    protected void printOperatorNode(MIROperatorNode node)
    {
        if(node.getLeftExpressionNode() != null)
        {
            printExpressionNode(node.getLeftExpressionNode());
        }

        // Operator text sits between the operands, and a missing operand is skipped, so a prefix
        // operator prints as the operator followed by its right operand.
        addNode(node);

        if(node.getRightExpressionNode() != null)
        {
            printExpressionNode(node.getRightExpressionNode());
        }

        if(node.getConditionExpressionNode() != null)
        {
            printExpressionNode(node.getConditionExpressionNode());
        }
    }

    protected void printPredicateNode(MIRPredicateNode node)
    {
        List pred = node.getPredicateByPosition();
        for(int i = 0; i < pred.size(); i++)
        {
            MIRPredicate predicate = (MIRPredicate)pred.get(i);
            // Prefix predicates print before the operand and the rest after it, each group in list
            // order; a prefix NOT and a suffix IS NULL around x give NOT x IS NULL.
            if(predicate.getPrefix())
            {
                addText(predicate.getName());
            }
        }

        if(node.getExpressionNode() != null)
        {
            printExpressionNode(node.getExpressionNode());
        }

        for(int i = 0; i < pred.size(); i++)
        {
            MIRPredicate predicate = (MIRPredicate)pred.get(i);
            if(!predicate.getPrefix())
            {
                addText(predicate.getName());
            }
        }

    }
    
    protected void printQueryNode(MIRQueryNode node)
    {        
        // Order is the classifier, the feature list, the query's own text, then the query
        // statement.
        if(node.getClassifierElementNode() != null)
        {
            printExpressionNode(node.getClassifierElementNode());
        }
        
        if(node.getFeatureDelimiterNode() != null)
        {
            printExpressionNode(node.getFeatureDelimiterNode());
        }
        
        addNode(node);
        
        if(node.getQueryStatementNode() != null)
        {
            printExpressionNode(node.getQueryStatementNode());
        }
    }
    
    protected void printStatementNode(MIRStatementNode stmtNode)
    {
        if(stmtNode.getReferencedExpressionNodeCount() > 0)
        {
            // Stays set for the rest of this conversion, so element nodes printed later also
            // expand their references.
            followRefs = true;
            ArrayList refNodes = new ArrayList();
            refNodes.addAll(stmtNode.getReferencedExpressionNodes());
            
            for(int i = 0; i < refNodes.size(); i++)
            {
                if(i != 0)
                {
                    addDelimiter(this.getUnionSeparator());
                }
                // Each reference goes through getRefNode, so an element node pointing at exactly
                // one node of type 113 prints that node instead.
                printExpressionNode(getRefNode((MIRExpressionNode)refNodes.get(i)));
            }
        }
        else
        {
            addNode(stmtNode);
            List expNodes = stmtNode.getExpressionNodeByPosition();
            for(int i = 0; i < expNodes.size(); i++)
            {
                MIRExpressionNode expNode = (MIRExpressionNode)expNodes.get(i);
                printExpressionNode(expNode);
            }
        }
    }
    
    // Resolves a kind-2 element node with a single expression-node reference to that node
    private MIRExpressionNode getRefNode(MIRExpressionNode node)
    {
        if(node.getElementType() == 111)
        {
            MIRElementNode elementNode = (MIRElementNode)node;
            if(elementNode.getKind() == 2)
            {
                List namePartList = elementNode.getElementNamePartByPosition();
                MIRElementNamePart namePart = (MIRElementNamePart)namePartList.get(namePartList.size() - 1);
                if(namePart.getReferencedElementCount() == 1)
                {
                    MIRElement element = namePart.getReferencedElement(null);
                    if(element.isInstanceOf((short)113))
                    {
                        return (MIRExpressionNode)element;
                    }
                }
            }
        }
        
        return node;
    }

    protected String formatString(String str)
    {
        return str;
    }

    protected String getNodeText(MIRExpressionNode node)
    {
        // Constants and function calls keep their text as written; other nodes use their name.
        if(node.getElementType() == 104 || node.getElementType() == 114)
        {
            return node.getOriginalText();
        }
        return node.getName();
    }

    protected void addElement(MIRElement elem)
    {
        addText(getElementName(elem), needSpace);
    }

    protected void addNode(MIRExpressionNode node)
    {
        // Once false, simple is not restored here; only clearExpression or setSimple sets it back.
        if(simple)
        {
            switch(node.getElementType())
            {
            case 104:
            case 111:
            case 117:
                break;

            default:
                simple = false;
                break;
            }
        }
        
        addText(formatString(getNodeText(node)), needSpace);
    }

    protected void addDelimiter(String del)
    {
        // No blank comes before a delimiter, but the next token still gets one unless the
        // delimiter ends in "(" or ".".
        addText(formatString(del), false);
    }

    protected void addText(String text)
    {
        addText(formatString(text), needSpace);
    }

    private void addText(String text, boolean spaced)
    {
        // Empty text is dropped entirely and leaves needSpace unchanged.
        if(!text.isEmpty())
        {
            if(spaced && !text.isEmpty())
            {
                exp.append(' ');
            }
            // After "Custom." or "f(" the next token follows directly; after any other token it is
            // spaced.
            needSpace = !text.endsWith("(") && !text.endsWith(".");
            exp.append(text);
        }
    }

    /**
     * Subclasses override these two to change how statements and multiple references are joined.
     */
    protected String getStatementSeparator()
    {
        return "\n";
    }

    protected String getUnionSeparator()
    {
        return ";";
    }
}
