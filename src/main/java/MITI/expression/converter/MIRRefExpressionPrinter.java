/*
 * Prints an expression with each element reference replaced by the text of what it refers to,
 * recursively. Each element node is rendered by its own sub-printer from getNewExpressionPrinter.
 * Results are cached per node in nodeExps, which is shared with nested printers and copied back,
 * so a node reached again reuses its text. Several references are sorted and joined with the union
 * separator. Complexity flags flow upward through merge, and a rendering longer than the length
 * cap turns the output into a fixed marker.
 */
package MITI.expression.converter;

import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRExpressionNode;
import MITI.sdk.MIRStatementNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;

public class MIRRefExpressionPrinter extends MIRExpressionConverter
{
    /**
     * Cap on one sub-printer's text, checked after rendering rather than while appending.
     */
    private static final int MAX_EXP_LENGTH = 32767;

    private HashMap<MIRElementNode, MIRRefExpressionPrinter> nodeExps = new HashMap<MIRElementNode, MIRRefExpressionPrinter>();
    private boolean expTooComplex = false;

    public MIRRefExpressionPrinter()
    {
        super(0, 0);
    }

    protected void clearExpression()
    {
        super.clearExpression();
        // The base constructor calls clearExpression before this class's field initializers run,
        // so nodeExps is still null on that first call.
        if(nodeExps != null)
        {
            nodeExps.clear();
        }
    }

    public String toString()
    {
        if (!expTooComplex) 
        {
            return super.toString();
        }
        // Once set, the whole text is replaced by this marker.
        return "### Expression is too complex ###";
    }

    protected String getElementName(MIRElement elem)
    {
        return elem.getName();
    }

    protected String formatString(String str)
    {
        // Every token is trimmed before it is appended.
        return str.trim();
    }

    protected String getNodeText(MIRExpressionNode node)
    {
        // Original text wins when present; nodes of type 111 without it fall back to their name,
        // while other types return their original text even if it is empty.
        if(((node.getOriginalText() != null) && !node.getOriginalText().isEmpty())
           || node.getElementType() != 111)
        {
            return node.getOriginalText();
        }
        return ((MIRElementNode)node).getName();
    }

    protected void merge(MIRRefExpressionPrinter rep)
    {
        if(!rep.isSimple())
        {
            setComplex();
        }
        // Only ever set here, never cleared, so too-complex from any child reaches the parent.
        expTooComplex |= rep.expTooComplex;
    }

    protected MIRRefExpressionPrinter getNewExpressionPrinter()
    {
        return new MIRRefExpressionPrinter();
    }

    /**
     * Returning true lets plain references that are not of type 113 print their names; with false
     * such a reference stays unrendered, and the node falls back to its own text.
     */
    protected boolean handleElement()
    {
        return false;
    }

    protected void printElementNode(MIRElementNode node)
    {
        // A node already rendered reuses its cached printer, so its text is built only once.
        MIRRefExpressionPrinter rep = nodeExps.get(node);
        if(rep == null)
        {
            rep = getNewExpressionPrinter();
            rep.expTooComplex |= expTooComplex;

            List elementNamePartList = node.getElementNamePartByPosition();
            MIRElementNamePart namePart = (MIRElementNamePart)elementNamePartList.get(node.getElementNamePartCount() - 1);

            if(namePart.getReferencedElementCount() > 0)
            {
                ArrayList references = new ArrayList();

                for(MIRElement element : (SortedSet<MIRElement>)(SortedSet)namePart.getReferencedElements())
                {
                    MIRRefExpressionPrinter erep = getNewExpressionPrinter();
                    if (element == node.getQueryNode())
                    {
                        continue;
                    }
                    else if(element.isInstanceOf((short)113))
                    {
                        // The child sees the cache built so far, and its additions are copied back
                        // after it finishes.
                        erep.nodeExps.putAll(nodeExps);
                        erep.printExpressionNode((MIRExpressionNode) element);
                        if(!erep.isSimple())
                        {
                            rep.setComplex();
                        }
                        references.add(erep.toString());
                    }
                    else if(handleElement())
                    {
                        erep.addElement(element);
                        references.add(erep.toString());
                    }
                    rep.merge(erep);
                    nodeExps.putAll(erep.nodeExps);
                }

                // With three references, one of them the query node, only two texts exist; 2 ≠ 3,
                // so the node's own text is printed instead.
                if(rep.expTooComplex|| namePart.getReferencedElementCount() != references.size())
                {
                    rep.addNode(node);
                }
                else
                {
                    // Sorting makes output independent of reference order: texts b and a print as
                    // a, the separator, then b.
                    Collections.sort(references);
                    for(Iterator it = references.iterator(); it.hasNext(); )
                    {
                        rep.addText((String)it.next());
                        if(it.hasNext())
                        {
                            rep.addDelimiter(getUnionSeparator());
                        }
                    }
                }
            }
            else
            {
                rep.addNode(node);
            }

            // The flag is cached with this printer, so later uses of the node, and the parent
            // through merge, see it.
            rep.expTooComplex |= rep.length() > MAX_EXP_LENGTH;
            nodeExps.put(node, rep);
        }

        merge(rep);
        addText(rep.toString());
    }

    protected void printStatementNode(MIRStatementNode node)
    {
        if(node.getReferencedExpressionNodeCount() > 0)
        {
            ArrayList references = new ArrayList();
            MIRRefExpressionPrinter erep = getNewExpressionPrinter();

            for(MIRExpressionNode nodeRef : (SortedSet<MIRExpressionNode>)(SortedSet)node.getReferencedExpressionNodes())
            {
                // One sub-printer is reused; clearing it also empties its cache, so the references
                // share no cached text.
                erep.clearExpression();
                erep.printExpressionNode(nodeRef);
                references.add(erep.toString());
                merge(erep);
            }

            // Sorted before joining, so the output does not depend on the iteration order of the
            // references.
            Collections.sort(references);
            for(Iterator it = references.iterator(); it.hasNext(); )
            {
                addText((String)it.next());
                if(it.hasNext())
                {
                    addDelimiter(getUnionSeparator());
                }
            }
        }
        else
        {
            super.printStatementNode(node);
        }
    }
}
