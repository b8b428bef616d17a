% fl_guindi.mp -- fancy arrow head: curved, concave sides and a barbed back.
ahlength := 6bp; ahangle := 50;
vardef arrowhead expr p =
  save e, d, b, c; pair e, d, b[], c[];
  e = point length p of p;
  d = e - point (arctime (arclength p - ahlength) of p) of p;
  if d <> origin: d := ahlength*unitvector d; fi
  b1 = e - d rotated .5ahangle;  c1 = .5[.5[b1, e], e - .5d];
  b2 = e - d rotated -.5ahangle; c2 = .5[.5[b2, e], e - .5d];
  e .. controls c1 .. b1 -- e - .7cosd(.5ahangle)*d -- b2 .. controls c2 .. cycle
enddef;
