// Stand-in for LevelHelper's loader in the obfuscated cocos2d-android engine (not rebuilt). Scene
// files (.plhs) are engine scenes: it reads none and only remembers the name. The level form gives
// the world a plain static ground along the bottom of the window rect; a sprite asked by name is
// made then at the window's centre with a small dynamic box body, and a joint asked by name is a
// revolute joint made then between the first sprite and a sprite of that name.
package org.cocos2d.c;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.cocos2d.c.a.LHJoint;
import org.cocos2d.c.a.l;
import org.cocos2d.j.e;
import org.cocos2d.j.f;
import org.cocos2d.j.g;
import org.cocos2d.layers.CCLayer;

public class c {

    /** Points a metre, as the game's scenes use. */
    private static final float PTM_RATIO = 56f;

    private String file;
    private World world;
    private CCLayer layer;
    private Body ground;
    private final LinkedHashMap<String, l> sprites = new LinkedHashMap<>();
    private final HashMap<String, LHJoint> joints = new HashMap<>();

    /** Physics debug drawing; nothing is drawn. */
    public void a(boolean debugDraw) {
    }

    public void a(String file) {
        this.file = file;
    }

    public void a(World world, CCLayer layer) {
        this.world = world;
        this.layer = layer;
    }

    public void a(World world, CCLayer layer, String image, boolean batch) {
        a(world, layer);
        f rect = e();
        ground = world.createBody(new BodyDef());
        EdgeShape edge = new EdgeShape();
        edge.set(rect.origin.a / PTM_RATIO, rect.origin.b / PTM_RATIO,
                (rect.origin.a + rect.size.a) / PTM_RATIO, rect.origin.b / PTM_RATIO);
        ground.createFixture(edge, 0);
        edge.dispose();
    }

    /** The world rect: the window's. */
    public f e() {
        g size = org.cocos2d.e.c.e().f();
        return new f(new e(0, 0), new g(size.a, size.b));
    }

    public l b(String name) {
        return sprites.computeIfAbsent(name, n -> {
            g size = org.cocos2d.e.c.e().f();
            BodyDef def = new BodyDef();
            def.type = BodyDef.BodyType.DynamicBody;
            def.position.set(size.a / 2 / PTM_RATIO, size.b / 2 / PTM_RATIO);
            Body body = world.createBody(def);
            PolygonShape box = new PolygonShape();
            box.setAsBox(0.2f, 0.2f);
            FixtureDef fixture = new FixtureDef();
            fixture.shape = box;
            fixture.density = 1;
            // The parts of one scene do not collide with each other.
            fixture.filter.groupIndex = -1;
            body.createFixture(fixture);
            box.dispose();
            l sprite = new l(body);
            body.setUserData(sprite);
            sprite.setPosition(size.a / 2, size.b / 2);
            layer.addChild(sprite);
            return sprite;
        });
    }

    public LHJoint c(String name) {
        return joints.computeIfAbsent(name, n -> {
            // A sprite must have been asked for first: the first one asked is the joint's other
            // body, and with none next() throws NoSuchElementException.
            Body first = sprites.values().iterator().next().c();
            Body part = b(n).c();
            RevoluteJointDef def = new RevoluteJointDef();
            def.initialize(first, part, part.getWorldCenter());
            return new LHJoint(world.createJoint(def));
        });
    }

    public ArrayList a(d tag) {
        // The tag is ignored here, and every sprite made so far comes back in the order first
        // asked, rather than only the sprites with that tag.
        return new ArrayList<>(sprites.values());
    }

    /** Removes the sprites and destroys the joints and bodies that this loader made. */
    public void a() {
        for (LHJoint joint : joints.values()) {
            world.destroyJoint(joint.a());
        }
        for (l sprite : sprites.values()) {
            sprite.removeFromParent();
            world.destroyBody(sprite.c());
        }
        if (ground != null) {
            world.destroyBody(ground);
        }
        joints.clear();
        sprites.clear();
        ground = null;
    }
}
