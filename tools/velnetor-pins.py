#!/usr/bin/env python3
"""Writes values/public.xml and values/ids.xml for aapt from the hand-written com.velnetor.neteaselib.R.

Every id that R.java holds keeps its number in the packaged table. aapt v1 wants every resource type
pinned and slot 0x01 left free, so each type that R.java does not name gets one pin in its slot (TYPE_SLOTS).
Usage: velnetor-pins.py R.java out-dir res-dir...
"""
import os, re, sys

# the slot of each type that R.java does not name; its first resource in the res folders is pinned there
TYPE_SLOTS = {"anim": 0x02, "animator": 0x03, "array": 0x0c, "interpolator": 0x0d, "mipmap": 0x0e,
              "raw": 0x11, "xml": 0x12, "plurals": 0x13, "menu": 0x14, "font": 0x15, "transition": 0x16,
              "fraction": 0x17}
VALUE_TAGS = {"string-array": "array", "integer-array": "array", "array": "array", "plurals": "plurals",
              "fraction": "fraction"}

def resources(res_dirs):
    """type -> the resource names of that type in the folders, in the order found"""
    found = {}
    for res in res_dirs:
        for folder in sorted(os.listdir(res)):
            kind = folder.split("-")[0]
            files = sorted(os.listdir(os.path.join(res, folder)))
            if kind == "values":
                for name in files:
                    text = open(os.path.join(res, folder, name), encoding="utf-8", errors="replace").read()
                    for tag, name in re.findall(r'<([\w-]+)\s[^>]*?\bname="([^":]+)"', text):
                        tag = VALUE_TAGS.get(tag, "id" if tag == "item" else tag)
                        found.setdefault(tag, {}).setdefault(name.replace(".", "_"), name)
            else:
                for name in files:
                    found.setdefault(kind, {}).setdefault(name.split(".")[0], name.split(".")[0])
    return found

source, out, res_dirs = sys.argv[1], sys.argv[2], sys.argv[3:]
pins, kind = [], None
for line in open(source, encoding="utf-8"):
    m = re.search(r"static final class (\w+)", line)
    if m:
        kind = m.group(1)
        continue
    m = re.search(r"static final int (\w+) = (0x7f[0-9a-fA-F]{6});", line)
    if m and kind != "styleable":
        pins.append((kind, m.group(1), int(m.group(2), 16)))
named = {kind for kind, _, _ in pins}
found = resources(res_dirs)
# a name that R.java holds and no folder defines yet is left unpinned, and said
missing = [(kind, name) for kind, name, _ in pins if kind != "id" and name not in found.get(kind, {})]
for kind, name in missing:
    print("velnetor-pins: R.%s.%s is not defined in res yet" % (kind, name))
pins = [(kind, found.get(kind, {}).get(name, name), number) for kind, name, number in pins
        if (kind, name) not in missing]
pins += [(kind, next(iter(found[kind].values())), 0x7f000000 | slot << 16)
         for kind, slot in sorted(TYPE_SLOTS.items()) if kind in found and kind not in named]

os.makedirs(out, exist_ok=True)
def write(name, body):
    text = '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + body + "</resources>\n"
    path = os.path.join(out, name)
    if not os.path.exists(path) or open(path, encoding="utf-8").read() != text:
        open(path, "w", encoding="utf-8").write(text)
write("public.xml", "".join('    <public type="%s" name="%s" id="0x%08x"/>\n' % pin for pin in pins))
write("ids.xml", "".join('    <item type="id" name="%s"/>\n' % name for kind, name, _ in pins if kind == "id"))
