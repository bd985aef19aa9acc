/*
 * Renders expression trees as the base converter does, but rewrites parts of them into a different
 * target syntax. A plain IF/THEN/ELSE becomes a three-argument IIF call. Functions with no mapping
 * get a "Custom." prefix. Operator names are swapped through a shared case-insensitive table that
 * the static initializer fills once; all other nodes print exactly as the base class prints them.
 */
package MITI.expression.converter;

import MITI.sdk.MIRBranchingNode;
import MITI.sdk.MIRDelimiterNode;
import MITI.sdk.MIRExpressionNode;
import MITI.sdk.MIROperationNode;
import MITI.sdk.MIROperatorNode;

import java.util.List;
import java.util.TreeMap;

public abstract class MIRDataStageTalendConverter extends MIRExpressionConverter
{
    /**
     * Keyed case-insensitively, so "and", "And" and "AND" all find "&&"; shared by every instance
     * and written only during class initialization.
     */
    private static TreeMap<String, String> operators = new TreeMap(String.CASE_INSENSITIVE_ORDER);
    

    public MIRDataStageTalendConverter(int dbType, int flags)
    {
        super(dbType, flags);
    }


    @Override
    protected void printBranchingNode(MIRBranchingNode node)
    {
        // Only the exact shape IF cond THEN x ELSE y is rewritten; anything else, such as an IF
        // without an ELSE part, goes through the base printer.
        if (isSimpleIfThenElse(node))
        {
            // The synthetic node only carries a name and arguments, so IF a THEN b ELSE c prints
            // as a call to IIF with arguments a, b and c.
            MIROperationNode operation = new MIROperationNode();
            operation.setName("IIF");
            operation.addExpressionNode(node.getConditionExpressionNode());
            
            List expressionNodeByPosition = node.getExpressionNodeByPosition();
            // isSimpleIfThenElse has already checked these casts and that each delimiter holds
            // exactly one child.
            MIRDelimiterNode thenNode = (MIRDelimiterNode)expressionNodeByPosition.get(0);
            MIRDelimiterNode elseNode = (MIRDelimiterNode)expressionNodeByPosition.get(1);
            operation.addExpressionNode((MIRExpressionNode)thenNode.getExpressionNodeByPosition().get(0));
            operation.addExpressionNode((MIRExpressionNode)elseNode.getExpressionNodeByPosition().get(0));
            
            printOperationNode(operation);
        }
        else
        {
            super.printBranchingNode(node);
        }
    }

    @Override
    protected void printOperationNode(MIROperationNode node)
    {
        // With no format for this name and argument count, the base prints the node's own text
        // right after "Custom."; because that token ends in ".", no blank is inserted, giving e.g.
        // Custom.foo(...).
        if (getFunctionFormat(node.getName(), node.getExpressionNodeCount()) == null)
            addText("Custom.");
        super.printOperationNode(node);
    }

    @Override
    protected void printOperatorNode(MIROperatorNode node)
    {
        if(node.getLeftExpressionNode() != null)
        {
            printExpressionNode(node.getLeftExpressionNode());
        }

        // Uses addText rather than addNode, so an operator here writes its translated text and
        // does not clear the simple flag.
        addText(getOperatorText(node));

        if(node.getRightExpressionNode() != null)
        {
            printExpressionNode(node.getRightExpressionNode());
        }
    }
    
    private String getOperatorText(MIROperatorNode node)
    {
    	String name = node.getName();
    	String text = operators.get(name);
    	if (text != null)
    		return text;
    	
    	// Names without an entry, such as "+", pass through unchanged.
    	return name;
    }    
    
    private boolean isSimpleIfThenElse(MIRBranchingNode node)
    {
        if (node.getName().equalsIgnoreCase("IF") &&
                node.getConditionExpressionNode() != null)
        {
            List expressionNodeByPosition = node.getExpressionNodeByPosition();
            if (expressionNodeByPosition.size() == 2)
            {
                MIRExpressionNode thenNode = (MIRExpressionNode)expressionNodeByPosition.get(0);
                MIRExpressionNode elseNode = (MIRExpressionNode)expressionNodeByPosition.get(1);
                // 107 is the type code that printExpressionNode sends to printDelimiterNode, which
                // is what makes the casts below valid.
                if (thenNode.getElementType() == 107 &&
                    thenNode.getName().equalsIgnoreCase("THEN") &&
                    elseNode.getElementType() == 107 && 
                    elseNode.getName().equalsIgnoreCase("ELSE"))
                {
                    if(((MIRDelimiterNode)thenNode).getExpressionNodeCount() == 1 && 
                       ((MIRDelimiterNode)elseNode).getExpressionNodeCount() == 1)
                    {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    static
    {
        // Each operator name on the left is replaced by the text on the right; lookups ignore
        // case.
        operators.put(":", "+");
        operators.put("AND", "&&");
        operators.put("OR", "||");
        operators.put("=", "==");
        operators.put("<>", "!=");
        operators.put("NOT", "!");
        operators.put("Int", "Integer");
    }
}
