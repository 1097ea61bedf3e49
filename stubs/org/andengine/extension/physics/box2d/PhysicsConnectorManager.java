// Stand-in for AndEngine's Box2D extension PhysicsConnectorManager: the connectors of a physics
// world, updated together and found by their entity.
package org.andengine.extension.physics.box2d;

import org.andengine.entity.IEntity;

import java.util.ArrayList;

public class PhysicsConnectorManager extends ArrayList<PhysicsConnector> {
    public void onUpdate(float pSecondsElapsed) {
        for (PhysicsConnector connector : toArray(new PhysicsConnector[0])) {
            connector.onUpdate(pSecondsElapsed);
        }
    }

    public PhysicsConnector findPhysicsConnectorByShape(IEntity pEntity) {
        for (PhysicsConnector connector : this) {
            if (connector.getEntity() == pEntity) {
                return connector;
            }
        }
        return null;
    }
}
