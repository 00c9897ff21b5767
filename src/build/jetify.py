#!/usr/bin/env python3
"""Points AAR classes built on the old support library at the AndroidX classes that replaced them
(what Android's build does for such AARs): rewrites their class files' constant pools in place.
jetify.py <classes dir>"""
import os
import struct
import sys

NAMES = [
    (b"android/support/v4/app/FragmentActivity", b"androidx/fragment/app/FragmentActivity"),
    (b"android/support/v4/app/Fragment", b"androidx/fragment/app/Fragment"),
    (b"android/support/v4/app/ActivityCompat", b"androidx/core/app/ActivityCompat"),
    (b"android/support/v4/content/ContextCompat", b"androidx/core/content/ContextCompat"),
]
# constant pool entry sizes after the tag, for all tags but Utf8 (1)
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}


def jetify(data):
    count = struct.unpack(">H", data[8:10])[0]
    out = bytearray(data[:10])
    i, k = 10, 1
    while k < count:
        tag = data[i]
        if tag == 1:
            n = struct.unpack(">H", data[i + 1:i + 3])[0]
            s = data[i + 3:i + 3 + n]
            for old, new in NAMES:
                s = s.replace(old, new)
            out += bytes([1]) + struct.pack(">H", len(s)) + s
            i += 3 + n
        else:
            out += data[i:i + 1 + SIZES[tag]]
            i += 1 + SIZES[tag]
        k += 2 if tag in (5, 6) else 1
    return bytes(out) + data[i:]


for root, _, files in os.walk(sys.argv[1]):
    for f in files:
        if f.endswith(".class"):
            p = os.path.join(root, f)
            with open(p, "rb") as h:
                data = h.read()
            if b"android/support/v4/" in data:
                with open(p, "wb") as h:
                    h.write(jetify(data))
