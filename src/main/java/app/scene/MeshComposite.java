/*
 * A composed scene object that pairs a hidden mask node and a hidden mask object with the item it
 * represents; the item starts null until it is assigned. The constructor gives the mask node a
 * transform component built from a default matrix and a translucent random color.
 */
package app.scene;

import com.talrerel.osmose.visualization.gdxengine.basics3d.model.ComposedObj;
import com.talrerel.toolbox.editiontools.component_manager.ComponentManager;

import items.Item;

import render.MaskNode;

import objects.MaskObject;

import math.transform.MatrixValue;

import com.badlogic.gdx.math.Vector4;

import transforms.TransformComponent;

public final class MeshComposite extends ComposedObj {
    public final MaskNode mask;
    public MaskObject maskObj;
    public Item item;
    public MeshComposite() {
        super(null);
        // Each color channel falls between 0.2 and 0.8 (random times 0.6 plus 0.2), and alpha is
        // fixed at 0.7.
        Vector4 color = new Vector4((float) Math.random() * 0.6F + 0.2F, (float) Math.random() * 0.6F + 0.2F, (float) Math.random() * 0.6F + 0.2F, 0.7F);
        MatrixValue matrix = new MatrixValue();
        TransformComponent transformComponent = new TransformComponent(1.0F, 1.0F, matrix, color);
        MaskNode maskNode = new MaskNode(this);
        ComponentManager.addComponent(maskNode, transformComponent);
        this.mask = maskNode;
        this.mask.hide();
        this.maskObj = new MaskObject(this);
        this.maskObj.hide();
        this.item = null;
    }

}
